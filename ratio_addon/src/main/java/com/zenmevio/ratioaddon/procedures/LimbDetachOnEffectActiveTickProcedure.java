/*
 * Calls m_6858_(false) on the given entity, and skips null entities.
 */
package com.zenmevio.ratioaddon.procedures;

import net.minecraft.world.entity.Entity;

public class LimbDetachOnEffectActiveTickProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		entity.m_6858_(false);
	}
}
