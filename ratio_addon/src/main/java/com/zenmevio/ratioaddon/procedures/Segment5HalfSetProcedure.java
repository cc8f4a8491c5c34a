/*
 * Returns true only when ratioSegment is 5 and ratioSetted is true, adding the set flag to the
 * plain segment-5 test; a null entity gives false.
 */
package com.zenmevio.ratioaddon.procedures;

import com.zenmevio.ratioaddon.network.RatioAddonModVariables;

import net.minecraft.world.entity.Entity;

public class Segment5HalfSetProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		// Each value comes from its own capability lookup, and && skips the flag lookup when the
		// segment is not 5.
		if ((entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new RatioAddonModVariables.PlayerVariables())).ratioSegment == 5
				&& (entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new RatioAddonModVariables.PlayerVariables())).ratioSetted) {
			return true;
		}
		return false;
	}
}
