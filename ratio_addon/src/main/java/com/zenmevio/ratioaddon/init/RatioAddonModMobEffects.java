/*
 * Holds the addon's mob-effect register under the ratio_addon namespace with three effects: ratio,
 * leg_limb_detach and arm_limb_detach. Each supplier builds its effect only when the register
 * fires, not at class load, and leg_limb_detach is built from the LimbDetachMobEffect class.
 */
package com.zenmevio.ratioaddon.init;

import com.zenmevio.ratioaddon.potion.ArmLimbDetachMobEffect;
import com.zenmevio.ratioaddon.potion.LimbDetachMobEffect;
import com.zenmevio.ratioaddon.potion.RatioMobEffect;

import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class RatioAddonModMobEffects {
	public static final DeferredRegister<MobEffect> REGISTRY = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "ratio_addon");
	public static final RegistryObject<MobEffect> RATIO = REGISTRY.register("ratio", () -> new RatioMobEffect());
	public static final RegistryObject<MobEffect> LEG_LIMB_DETACH = REGISTRY.register("leg_limb_detach", () -> new LimbDetachMobEffect());
	public static final RegistryObject<MobEffect> ARM_LIMB_DETACH = REGISTRY.register("arm_limb_detach", () -> new ArmLimbDetachMobEffect());
}
