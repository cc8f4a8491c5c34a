/*
 * Defines a harmful mob effect that carries one swim-speed attribute modifier and passes the
 * entity to ArmLimbDetachOnEffectActiveTickProcedure from m_6742_, ignoring the amplifier.
 */
package com.zenmevio.ratioaddon.potion;

import com.zenmevio.ratioaddon.procedures.ArmLimbDetachOnEffectActiveTickProcedure;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.ForgeMod;

public class ArmLimbDetachMobEffect extends MobEffect {
	public ArmLimbDetachMobEffect() {
		super(MobEffectCategory.HARMFUL, -65536);
		// With MULTIPLY_TOTAL, an amount of -0.75 scales the final value by 1 - 0.75 = 0.25. The
		// UUID string identifies this modifier and must stay fixed.
		this.m_19472_(ForgeMod.SWIM_SPEED.get(),
				"48c2ddbf-f197-314f-b16d-b625997740bf", -0.75,
				AttributeModifier.Operation.MULTIPLY_TOTAL);
	}

	@Override
	public List<ItemStack> getCurativeItems() {
		ArrayList<ItemStack> cures = new ArrayList<>();
		// An empty list registers no item as a cure for this effect.
		return cures;
	}

	@Override
	public void m_6742_(LivingEntity entity, int amplifier) {
		ArmLimbDetachOnEffectActiveTickProcedure.execute(entity);
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		return true;
	}
}
