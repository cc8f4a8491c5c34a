package com.zenmevio.ratioaddon.procedures;

import zenmevio.network.ZenmevioModVariables;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.world.entity.Entity;

/**
 * Gives the player named by the command's "name" argument the Ratio technique and names its six ability slots.
 */
public class SetTechniqueBasedOnCommandProcedure {
	/**
	 * entity is only checked for null. The change applies to the "name" target, which can be
	 * someone other than the command's source.
	 */
	public static void execute(CommandContext<CommandSourceStack> arguments, Entity entity) throws CommandSyntaxException {
		if (entity == null)
			return;
		// A name that matches no player throws here, so the command fails with the selector's error and
		// nothing changes.
		Entity target = EntityArgument.m_91452_(arguments, "name");
		{
			String _setval = "Ratio";
			target.getCapability(ZenmevioModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.Technique = _setval;
				capability.syncPlayerVariables(target);
			});
		}
		// Runs even when the target has no capability, so slot names are set whether or not
		// Technique was.
		AbiltiesNamesProcedure.execute(target);
	}
}
