// Stand-in for Minecraft's AbstractTexture.
package net.minecraft.client.renderer.texture;

import java.io.IOException;

import net.minecraft.server.packs.resources.ResourceManager;

public abstract class AbstractTexture implements AutoCloseable {
	public abstract void m_6704_(ResourceManager manager) throws IOException;

	@Override
	public void close() {
	}
}
