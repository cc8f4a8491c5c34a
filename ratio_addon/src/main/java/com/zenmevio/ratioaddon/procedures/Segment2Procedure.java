/*
 * Returns true only when the entity's stored ratioSegment equals 2; a null entity gives false.
 */
package com.zenmevio.ratioaddon.procedures;

import com.zenmevio.ratioaddon.network.RatioAddonModVariables;

import net.minecraft.world.entity.Entity;

public class Segment2Procedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		// A missing capability falls back to default PlayerVariables.
		if ((entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new RatioAddonModVariables.PlayerVariables())).ratioSegment == 2) {
			return true;
		}
		return false;
	}
}
