/*
 * Defines a harmful mob effect that carries three attribute modifiers. Like the arm variant, it
 * passes the entity to LimbDetachOnEffectActiveTickProcedure from m_6742_ and ignores the
 * amplifier.
 */
package com.zenmevio.ratioaddon.potion;

import com.zenmevio.ratioaddon.procedures.LimbDetachOnEffectActiveTickProcedure;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.ForgeMod;

public class LimbDetachMobEffect extends MobEffect {
	public LimbDetachMobEffect() {
		super(MobEffectCategory.HARMFUL, -65536);
		// All three modifiers use MULTIPLY_TOTAL at -0.5, which halves each affected value; for
		// example, 0.6 becomes 0.6 × (1 - 0.5) = 0.3. Each modifier needs its own fixed UUID
		// string.
		this.m_19472_(Attributes.f_22279_, "d1fe0597-2bab-36bc-acc0-bc89fb16d31b", -0.5,
				AttributeModifier.Operation.MULTIPLY_TOTAL);
		this.m_19472_(ForgeMod.STEP_HEIGHT_ADDITION.get(),
				"cd1820a7-1bdc-34b4-a959-f19e6bd25a3e", -0.5,
				AttributeModifier.Operation.MULTIPLY_TOTAL);
		this.m_19472_(Attributes.f_22288_, "8ffd7340-4df8-3193-afca-73ef72bbaf0a", -0.5,
				AttributeModifier.Operation.MULTIPLY_TOTAL);
	}

	@Override
	public List<ItemStack> getCurativeItems() {
		ArrayList<ItemStack> cures = new ArrayList<>();
		return cures;
	}

	@Override
	public void m_6742_(LivingEntity entity, int amplifier) {
		LimbDetachOnEffectActiveTickProcedure.execute(entity);
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		// Returns true for every duration and amplifier, so the answer never varies with the time
		// left or the effect's strength.
		return true;
	}
}
