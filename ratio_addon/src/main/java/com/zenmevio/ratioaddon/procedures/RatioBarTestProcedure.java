/*
 * Command handler that copies the Segment and Setted arguments into the entity's player-variables
 * capability, syncing after each field is set.
 */
package com.zenmevio.ratioaddon.procedures;

import com.zenmevio.ratioaddon.network.RatioAddonModVariables;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.entity.Entity;

public class RatioBarTestProcedure {
	public static void execute(CommandContext<CommandSourceStack> arguments, Entity entity) {
		if (entity == null)
			return;
		double segment = 0;
		boolean setted = false;
		// Brigadier throws if the command has no argument named Segment.
		segment = DoubleArgumentType.getDouble(arguments, "Segment");
		{
			double _setval = segment;
			// If the entity lacks the capability, nothing is stored or synced.
			entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.ratioSegment = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		setted = BoolArgumentType.getBool(arguments, "Setted");
		{
			boolean _setval = setted;
			// Set and synced separately from the segment, so the sync call runs twice per command.
			entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.ratioSetted = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
	}
}
