/*
 * Answers a command by sending the calling player the value of one player-variable field, chosen
 * by the "nbt" string argument. Each branch reads its field from PLAYER_VARIABLES_CAPABILITY, and
 * uses a fresh default PlayerVariables when the capability is absent, so the player sees default
 * values instead of an error. A name outside the seven recognised ones yields "N/A". Messages are
 * sent only when the entity is a Player and m_5776_() is false. Any other source gets no output.
 */
package com.zenmevio.ratioaddon.procedures;

import com.zenmevio.ratioaddon.network.RatioAddonModVariables;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class RatioGetDataProcedure {
	/**
	 * A null entity ends the call before the argument is read.
	 */
	public static void execute(CommandContext<CommandSourceStack> arguments, Entity entity) {
		if (entity == null)
			return;
		// The argument is read again for each comparison. Matching uses equals, so it is exact and
		// case-sensitive: "RatioSegment" falls through to the "N/A" branch.
		if (StringArgumentType.getString(arguments, "nbt").equals("ratioSegment")) {
			// Prefixing "" turns the field into text by string concatenation, whatever its type,
			// so a boolean prints as "true" or "false". The same false flag goes to m_5661_ in
			// every branch.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("" + (entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new RatioAddonModVariables.PlayerVariables())).ratioSegment), false);
		} else if (StringArgumentType.getString(arguments, "nbt").equals("ratioSetted")) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("" + (entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new RatioAddonModVariables.PlayerVariables())).ratioSetted), false);
		} else if (StringArgumentType.getString(arguments, "nbt").equals("barDirSwap")) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("" + (entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new RatioAddonModVariables.PlayerVariables())).barDirSwap), false);
		} else if (StringArgumentType.getString(arguments, "nbt").equals("isApplyRatio")) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("" + (entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new RatioAddonModVariables.PlayerVariables())).isApplyRatio), false);
		} else if (StringArgumentType.getString(arguments, "nbt").equals("isRatioSlash")) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("" + (entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new RatioAddonModVariables.PlayerVariables())).isRatioSlash), false);
		} else if (StringArgumentType.getString(arguments, "nbt").equals("ratioFailed")) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("" + (entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new RatioAddonModVariables.PlayerVariables())).ratioFailed), false);
		} else if (StringArgumentType.getString(arguments, "nbt").equals("ratioEntityUUID")) {
			// The UUID field is printed as it is stored, with no check that it names a live
			// entity.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("" + (entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new RatioAddonModVariables.PlayerVariables())).ratioEntityUUID), false);
		} else {
			// This branch is reached for any name not matched above.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("N/A"), false);
		}
	}
}
