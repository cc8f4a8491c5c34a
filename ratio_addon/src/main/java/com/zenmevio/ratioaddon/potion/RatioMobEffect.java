package com.zenmevio.ratioaddon.potion;

import com.zenmevio.ratioaddon.procedures.RatioOnEffectActiveTickProcedure;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

/**
 * Harmful effect put on the target of Apply Ratio; every tick it keeps its owner turned toward the target.
 */
public class RatioMobEffect extends MobEffect {
	public RatioMobEffect() {
		super(MobEffectCategory.HARMFUL, -16777216);
	}

	@Override
	public void m_6742_(LivingEntity entity, int amplifier) {
		RatioOnEffectActiveTickProcedure.execute(entity.m_9236_(), entity);
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		return true;
	}
}
