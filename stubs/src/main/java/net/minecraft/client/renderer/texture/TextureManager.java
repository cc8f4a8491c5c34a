// Stand-in for Minecraft's TextureManager: the loaded textures by location.
package net.minecraft.client.renderer.texture;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;

public class TextureManager {
	private final Map<ResourceLocation, AbstractTexture> f_118464_ = new HashMap<>();

	public void m_118495_(ResourceLocation location, AbstractTexture texture) {
		try {
			texture.m_6704_(Minecraft.m_91087_().m_91098_());
		} catch (IOException e) {
			System.err.println("Failed to load texture " + location + ": " + e.getMessage());
			// On failure nothing is registered here, while the game logs and registers its missing
			// texture.
			return;
		}
		AbstractTexture old = f_118464_.put(location, texture);
		if (old != null && old != texture)
			old.close();
	}

	public void m_118513_(ResourceLocation location) {
		AbstractTexture old = f_118464_.remove(location);
		if (old != null)
			old.close();
	}
}
