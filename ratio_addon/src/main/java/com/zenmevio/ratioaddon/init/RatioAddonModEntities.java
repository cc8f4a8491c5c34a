/*
 * Holds the addon's entity-type register under ratio_addon with one cut_sfx type, and hooks two
 * mod-bus events. Common setup queues CutSFXEntity.init onto the main thread, and attribute
 * creation attaches CutSFXEntity's attributes. CUT_SFX.get() only works after REGISTRY has fired
 * on the mod bus.
 */
package com.zenmevio.ratioaddon.init;

import com.zenmevio.ratioaddon.entity.CutSFXEntity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class RatioAddonModEntities {
	public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "ratio_addon");
	/**
	 * One constructor reference serves as both the server and the custom client factory, with a
	 * tracking range of 64 and an update interval of 3.
	 */
	public static final RegistryObject<EntityType<CutSFXEntity>> CUT_SFX = register("cut_sfx",
			EntityType.Builder.<CutSFXEntity>m_20704_(CutSFXEntity::new, MobCategory.AMBIENT).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(CutSFXEntity::new).m_20719_().m_20699_(0.9f,
					1.4f));

	private static <T extends Entity> RegistryObject<EntityType<T>> register(String registryname, EntityType.Builder<T> entityTypeBuilder) {
		// The builder only becomes a type inside the supplier, when the register fires, and it
		// takes the registry name as its id.
		return REGISTRY.register(registryname, () -> entityTypeBuilder.m_20712_(registryname));
	}

	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		event.enqueueWork(() -> {
			CutSFXEntity.init();
		});
	}

	@SubscribeEvent
	public static void registerAttributes(EntityAttributeCreationEvent event) {
		event.put(CUT_SFX.get(), CutSFXEntity.createAttributes().m_22265_());
	}
}
