/*
 * Gives a living entity one of the two limb-detach effects for 1200 ticks, choosing which from
 * what m_21023_ reports for LEG_LIMB_DETACH and ARM_LIMB_DETACH. With neither, it picks arm or leg
 * at 50/50. With only one, it applies the other. With both, it re-applies one of them at 50/50.
 */
package com.zenmevio.ratioaddon.procedures;

import com.zenmevio.ratioaddon.init.RatioAddonModMobEffects;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class ApplyDetachEffectStartedappliedProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// A non-living entity fails both tests and reaches the final else branch. There, each
		// apply is skipped again by its own instanceof check, so nothing happens.
		if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21023_(RatioAddonModMobEffects.LEG_LIMB_DETACH.get()) : false)
				|| (entity instanceof LivingEntity _livEnt1
						? _livEnt1.m_21023_(RatioAddonModMobEffects.ARM_LIMB_DETACH.get()) : false)) {
			if ((entity instanceof LivingEntity _livEnt2 ? _livEnt2.m_21023_(RatioAddonModMobEffects.LEG_LIMB_DETACH.get()) : false)
					&& (entity instanceof LivingEntity _livEnt3
							? _livEnt3.m_21023_(RatioAddonModMobEffects.ARM_LIMB_DETACH.get()) : false)) {
				if (Math.random() < 0.5) {
					// The MobEffectInstance arguments are the effect, a duration of 1200 ticks (60
					// seconds at 20 ticks per second), amplifier 0, ambient false and visible
					// false. The apply runs only when m_5776_() on the level is false.
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(RatioAddonModMobEffects.ARM_LIMB_DETACH.get(), 1200, 0,
								false, false));
				} else {
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(RatioAddonModMobEffects.LEG_LIMB_DETACH.get(), 1200, 0,
								false, false));
				}
			} else if ((entity instanceof LivingEntity _livEnt6
					? _livEnt6.m_21023_(RatioAddonModMobEffects.LEG_LIMB_DETACH.get()) : false)) {
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(RatioAddonModMobEffects.ARM_LIMB_DETACH.get(), 1200, 0, false,
							false));
			} else {
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(RatioAddonModMobEffects.LEG_LIMB_DETACH.get(), 1200, 0, false,
							false));
			}
		} else {
			if (Math.random() < 0.5) {
				// Only this first-time branch and its sibling pass ambient true; every earlier
				// branch passes false.
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(RatioAddonModMobEffects.ARM_LIMB_DETACH.get(), 1200, 0, true,
							false));
			} else {
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(RatioAddonModMobEffects.LEG_LIMB_DETACH.get(), 1200, 0, true,
							false));
			}
		}
	}
}
