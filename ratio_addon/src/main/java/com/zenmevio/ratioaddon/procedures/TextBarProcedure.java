/*
 * Builds the ratio label from the entity's ratioSegment and its complement to 10, using fixed
 * labels for segments 7 and 5 when ratioSetted is true; a null entity gives an empty string.
 */
package com.zenmevio.ratioaddon.procedures;

import com.zenmevio.ratioaddon.network.RatioAddonModVariables;

import net.minecraft.world.entity.Entity;

public class TextBarProcedure {
	public static String execute(Entity entity) {
		if (entity == null)
			return "";
		// Each branch reads the capability again rather than caching PlayerVariables.
		if ((entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new RatioAddonModVariables.PlayerVariables())).ratioSetted) {
			if ((entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new RatioAddonModVariables.PlayerVariables())).ratioSegment == 7) {
				return "§4[ 7 / 3 ]";
			} else if ((entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new RatioAddonModVariables.PlayerVariables())).ratioSegment == 5) {
				// A set segment 5 shows one over two instead of the computed 5 / 5.
				return "[ 1 / 2 ]";
			} else {
				// DecimalFormat "#" prints no fraction digits, so segment 3 gives "[ 3 / 7 ]".
				return "[ " + new java.text.DecimalFormat("#").format((entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new RatioAddonModVariables.PlayerVariables())).ratioSegment) + " / "
						+ new java.text.DecimalFormat("#").format(10 - (entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new RatioAddonModVariables.PlayerVariables())).ratioSegment) + " ]";
			}
		} else {
			// Unset ratios use only the computed pair, so segment 7 shows "[ 7 / 3 ]" without the
			// prefix.
			return "[ " + new java.text.DecimalFormat("#").format((entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new RatioAddonModVariables.PlayerVariables())).ratioSegment) + " / "
					+ new java.text.DecimalFormat("#").format(10 - (entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new RatioAddonModVariables.PlayerVariables())).ratioSegment) + " ]";
		}
	}
}
