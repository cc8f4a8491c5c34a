// Stand-in for Minecraft's AttributeSupplier: the base values an entity type starts with.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;

public class AttributeSupplier {
	private final Map<Attribute, Double> bases;

	private AttributeSupplier(Map<Attribute, Double> bases) {
		this.bases = bases;
	}

	public static Builder m_22244_() {
		return new Builder();
	}

	/**
	 * Minecraft's supplier has no such method, so this stub reads bases its own way.
	 */
	public void forEach(BiConsumer<Attribute, Double> action) {
		bases.forEach(action);
	}

	public static class Builder {
		private final Map<Attribute, Double> bases = new LinkedHashMap<>();

		public Builder m_22268_(Attribute attribute, double base) {
			bases.put(attribute, base);
			return this;
		}

		public Builder m_22266_(Attribute attribute) {
			return m_22268_(attribute, attribute.m_22082_());
		}

		public AttributeSupplier m_22265_() {
			return new AttributeSupplier(new LinkedHashMap<>(bases));
		}
	}
}
