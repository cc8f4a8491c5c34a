// Stand-in for Minecraft's SimpleTexture: one PNG, read from the resources when loaded.
package net.minecraft.client.renderer.texture;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

public class SimpleTexture extends AbstractTexture {
	protected final ResourceLocation f_118129_;
	private BufferedImage image;

	public SimpleTexture(ResourceLocation location) {
		this.f_118129_ = location;
	}

	@Override
	public void m_6704_(ResourceManager manager) throws IOException {
		try (InputStream in = manager.open(f_118129_)) {
			// The game decodes to a NativeImage and uploads it; this only keeps a BufferedImage.
			image = ImageIO.read(in);
		}
		if (image == null)
			throw new IOException("Not an image: " + f_118129_);
	}
}
