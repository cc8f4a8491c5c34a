// Stand-in for Minecraft's AttributeInstance: a base value and the modifiers on it, combined as in the game:
// (base + additions) * (1 + sum of base multipliers) * product of (1 + each total multiplier).
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class AttributeInstance {
	private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();
	private double base;

	public AttributeInstance(Attribute attribute) {
		this.base = attribute.m_22082_();
	}

	public void m_22100_(double base) {
		this.base = base;
	}

	public void m_22118_(AttributeModifier modifier) {
		// A repeated id replaces the modifier here; Minecraft throws instead.
		modifiers.put(modifier.m_22209_(), modifier);
	}

	public void m_22120_(UUID id) {
		modifiers.remove(id);
	}

	public double m_22135_() {
		double value = base, baseMultiplier = 1, totalMultiplier = 1;
		for (AttributeModifier modifier : modifiers.values()) {
			switch (modifier.m_22217_()) {
				case ADDITION -> value += modifier.m_22218_();
				case MULTIPLY_BASE -> baseMultiplier += modifier.m_22218_();
				case MULTIPLY_TOTAL -> totalMultiplier *= 1 + modifier.m_22218_();
			}
		}
		return value * baseMultiplier * totalMultiplier;
	}
}
