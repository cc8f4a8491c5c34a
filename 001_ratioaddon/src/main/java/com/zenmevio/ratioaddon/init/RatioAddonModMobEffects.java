package com.zenmevio.ratioaddon.init;

import com.zenmevio.ratioaddon.potion.RatioMobEffect;

import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class RatioAddonModMobEffects {
	/**
	 * Entries register under the "ratio_addon" namespace and exist only after this register is
	 * attached to the mod bus.
	 */
	public static final DeferredRegister<MobEffect> REGISTRY = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "ratio_addon");
	/**
	 * The supplier builds the effect lazily at registration time, so "ratio" resolves only after
	 * that.
	 */
	public static final RegistryObject<MobEffect> RATIO = REGISTRY.register("ratio", () -> new RatioMobEffect());
}
