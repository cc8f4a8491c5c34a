/*
 * Answers whether an entity's stored ratio segment is above zero; a null entity gives false.
 */
package com.zenmevio.ratioaddon.procedures;

import com.zenmevio.ratioaddon.network.RatioAddonModVariables;

import net.minecraft.world.entity.Entity;

public class BarProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		double segment = 0;
		// Without the capability, a new default PlayerVariables is read instead of failing.
		segment = (entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new RatioAddonModVariables.PlayerVariables())).ratioSegment;
		if (segment > 0) {
			return true;
		}
		return false;
	}
}
