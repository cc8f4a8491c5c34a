/*
 * Registers a server command "ratiogetdata" that takes one "nbt" argument and passes the command
 * context to RatioGetDataProcedure.execute, together with an acting entity. When the source has no
 * entity, a fake player for the server level is used instead.
 */
package com.zenmevio.ratioaddon.command;

import com.zenmevio.ratioaddon.procedures.RatioGetDataProcedure;
import com.mojang.brigadier.arguments.StringArgumentType;

import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class RatioDataCommand {
	@SubscribeEvent
	public static void registerCommand(RegisterCommandsEvent event) {
		// StringArgumentType.word() accepts a single token with no spaces. The requires gate
		// passes 4, stricter than the 2 used by the SetTechnique command.
		event.getDispatcher().register(Commands.m_82127_("ratiogetdata").requires(s -> s.m_6761_(4)).then(Commands.m_82129_("nbt", StringArgumentType.word()).executes(arguments -> {
			Level world = arguments.getSource().getUnsidedLevel();
			Entity entity = arguments.getSource().m_81373_();
			// Without an entity source, run as a fake player
			if (entity == null && world instanceof ServerLevel _servLevel)
				entity = FakePlayerFactory.getMinecraft(_servLevel);
			// If there is no source entity and the level is not a ServerLevel, entity is still
			// null when it reaches the procedure.
			RatioGetDataProcedure.execute(arguments, entity);
			// Returns 0 whatever the procedure did, so the result does not report success.
			return 0;
		})));
	}
}
