package com.zenmevio.ratioaddon.procedures;

import net.minecraft.world.entity.Entity;

/**
 * Runs each tick while the arm detach effect is active; without an arm the entity can not swim.
 */
public class ArmLimbDetachOnEffectActiveTickProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// Set on every active tick, so the flag stays false while the effect lasts.
		entity.m_20282_(false);
	}
}
