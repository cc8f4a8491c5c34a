/*
 * Holds one item register under ratio_addon for the cut_sfx spawn egg, which takes the entity's
 * RegistryObject so the type is resolved lazily after registration.
 */
package com.zenmevio.ratioaddon.init;

import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class RatioAddonModItems {
	public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "ratio_addon");
	public static final RegistryObject<Item> CUT_SFX_SPAWN_EGG = REGISTRY.register("cut_sfx_spawn_egg", () -> new ForgeSpawnEggItem(RatioAddonModEntities.CUT_SFX, -1, -1, new Item.Properties()));
}
