// Stand-in for Minecraft's MobEffect (with Forge's curative items): a tick hook, and attribute modifiers
// that hold while the effect lasts, scaled by amplifier + 1.
package net.minecraft.world.effect;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;

public class MobEffect {
	private final Map<Attribute, AttributeModifier> modifiers = new LinkedHashMap<>();

	protected MobEffect(MobEffectCategory category, int color) {
	}

	public MobEffect m_19472_(Attribute attribute, String uuid, double amount, AttributeModifier.Operation operation) {
		modifiers.put(attribute, new AttributeModifier(UUID.fromString(uuid), toString(), amount, operation));
		return this;
	}

	public void m_6742_(LivingEntity entity, int amplifier) {
	}

	public boolean m_6584_(int duration, int amplifier) {
		return false;
	}

	/**
	 * Empty here; Forge's default list holds the milk bucket.
	 */
	public List<ItemStack> getCurativeItems() {
		return new ArrayList<>();
	}

	/**
	 * Unlike the game, a missing attribute is not skipped and modifiers are added as transient
	 * ones.
	 */
	public void m_6386_(LivingEntity entity, int amplifier) {
		modifiers.forEach((attribute, modifier) -> entity.m_21051_(attribute)
				.m_22118_(new AttributeModifier(modifier.m_22209_(), toString(), modifier.m_22218_() * (amplifier + 1), modifier.m_22217_())));
	}

	public void m_6385_(LivingEntity entity) {
		modifiers.forEach((attribute, modifier) -> entity.m_21051_(attribute).m_22120_(modifier.m_22209_()));
	}
}
