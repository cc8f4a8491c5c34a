/*
 * Returns true only when ratioSegment is 7 and ratioSetted is true, the case TextBarProcedure
 * shows as its prefixed 7 / 3 label; a null entity gives false.
 */
package com.zenmevio.ratioaddon.procedures;

import com.zenmevio.ratioaddon.network.RatioAddonModVariables;

import net.minecraft.world.entity.Entity;

public class Segment73Procedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		// Short-circuit && skips the flag lookup when the segment is not 7.
		return (entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new RatioAddonModVariables.PlayerVariables())).ratioSegment == 7
				&& (entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new RatioAddonModVariables.PlayerVariables())).ratioSetted;
	}
}
