// Stand-in for Forge's ForgeRegistries: the registries this project's code names, in the order the loader
// fills them (items first, as Forge does).
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;

public class ForgeRegistries {
	public static final IForgeRegistry<Item> ITEMS = new Registry<>();
	public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = new Registry<>();
	public static final IForgeRegistry<MobEffect> MOB_EFFECTS = new Registry<>();

	private static class Registry<V> implements IForgeRegistry<V> {
		private final Map<ResourceLocation, V> values = new LinkedHashMap<>();

		@Override
		public void register(ResourceLocation key, V value) {
			values.put(key, value);
		}

		@Override
		public V getValue(ResourceLocation key) {
			return values.get(key);
		}

		@Override
		public ResourceLocation getKey(V value) {
			for (Map.Entry<ResourceLocation, V> entry : values.entrySet())
				if (entry.getValue() == value)
					return entry.getKey();
			return null;
		}
	}
}
