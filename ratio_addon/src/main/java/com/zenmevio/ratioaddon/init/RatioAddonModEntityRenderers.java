/*
 * Client-only subscriber that binds the cut_sfx entity type to CutSFXRenderer during renderer
 * registration, and the constructor reference receives the game's renderer context.
 */
package com.zenmevio.ratioaddon.init;

import com.zenmevio.ratioaddon.client.renderer.CutSFXRenderer;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class RatioAddonModEntityRenderers {
	@SubscribeEvent
	public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
		event.registerEntityRenderer(RatioAddonModEntities.CUT_SFX.get(), CutSFXRenderer::new);
	}
}
