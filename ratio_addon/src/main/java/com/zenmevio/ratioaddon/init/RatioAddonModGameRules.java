/*
 * Declares the boolean game rule "ratioWorldDestruct" in the PLAYER category, defaulting to true,
 * and keeps its key in a static constant for lookups.
 */
package com.zenmevio.ratioaddon.init;

import net.minecraft.world.level.GameRules;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class RatioAddonModGameRules {
	public static final GameRules.Key<GameRules.BooleanValue> RATIO_WORLD_DESTRUCTION = GameRules.m_46189_("ratioWorldDestruct", GameRules.Category.PLAYER, GameRules.BooleanValue.m_46250_(true));
}
