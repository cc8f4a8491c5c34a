package com.zenmevio.ratioaddon.procedures;

import java.lang.reflect.Field;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.client.renderer.texture.SimpleTexture;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client-side procedure that swaps two ability screen textures under the zenmevio namespace for
 * textures from ratio_addon, keeping the original resource locations so existing draw calls pick
 * up the new images.
 */
@Mod.EventBusSubscriber(value = Dist.CLIENT)
public class AbilityTexturesProcedure {
	@SubscribeEvent
	public static void onPlayerLoggedIn(ClientPlayerNetworkEvent.LoggingIn event) {
		execute(event.getPlayer().m_9236_(), event.getPlayer());
	}

	private static boolean texturesReplaced = false;
	private static String lastTechnique = "";

	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// Texture work only makes sense on the client level; on a server level this returns before
		// touching Minecraft or its texture manager.
		if (!world.m_5776_())
			return;

		Minecraft mc = Minecraft.m_91087_();
		TextureManager textureManager = mc.m_91097_();

		// Принудительно перезаписываем текстуры
		forceReplaceTexture(
				textureManager,
				new ResourceLocation("zenmevio", "textures/screens/abilities.png"),
				new ResourceLocation("ratio_addon", "textures/screens/abiltiies.png")
		);

		forceReplaceTexture(
				textureManager,
				new ResourceLocation("zenmevio", "textures/screens/customtechicon.png"),
				new ResourceLocation("ratio_addon", "textures/screens/customtechniqueicon.png")
		);
	}

	private static void forceReplaceTexture(TextureManager textureManager, ResourceLocation target, ResourceLocation newTexture) {
		// Any failure in the reflection paths, including a missing field under both names, falls
		// through to the public register and release calls below.
		try {
			// Способ 1: замена напрямую во внутренней мапе
			try {
				// Пытаемся получить доступ через reflection к внутренней мапе
				Field mapField = TextureManager.class.getDeclaredField("f_118464_");
				// The field is private, so access must be opened before get; without this the get
				// throws IllegalAccessException and the fallback runs instead.
				mapField.setAccessible(true);
				Map<ResourceLocation, AbstractTexture> textureMap =
						(Map<ResourceLocation, AbstractTexture>) mapField.get(textureManager);

				// Принудительно удаляем старую текстуру
				AbstractTexture oldTexture = textureMap.remove(target);
				// The old texture is closed after it leaves the map so its GPU resources are
				// freed; it may be absent if nothing has drawn it yet.
				if (oldTexture != null) {
					oldTexture.close();
				}

				// Создаем и регистрируем новую
				SimpleTexture newTex = new SimpleTexture(newTexture);
				// The new texture is put under the target key before loading, so later lookups of
				// the zenmevio location resolve to the ratio_addon image.
				textureMap.put(target, newTex);
				newTex.m_6704_(Minecraft.m_91087_().m_91098_());

			} catch (NoSuchFieldException e) {
				// Если поле не найдено, пробуем немаппированное имя
				Field mapField = TextureManager.class.getDeclaredField("byPath");
				mapField.setAccessible(true);
				Map<ResourceLocation, AbstractTexture> textureMap =
						(Map<ResourceLocation, AbstractTexture>) mapField.get(textureManager);

				AbstractTexture oldTexture = textureMap.remove(target);
				if (oldTexture != null) {
					oldTexture.close();
				}

				SimpleTexture newTex = new SimpleTexture(newTexture);
				textureMap.put(target, newTex);
				newTex.m_6704_(Minecraft.m_91087_().m_91098_());
			}

		} catch (Exception e) {
			System.err.println("Reflection method failed, trying standard approach...");
			// Способ 2: стандартный метод Minecraft
			try {
				// Releases the existing texture at the target location before a fresh one is
				// registered in its place.
				textureManager.m_118513_(target);
				SimpleTexture newTex = new SimpleTexture(newTexture);
				textureManager.m_118495_(target, newTex);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
}
