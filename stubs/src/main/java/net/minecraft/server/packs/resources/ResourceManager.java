// Stand-in for Minecraft's ResourceManager: reads assets/<namespace>/<path> from the class path.
package net.minecraft.server.packs.resources;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import net.minecraft.resources.ResourceLocation;

public class ResourceManager {
	public InputStream open(ResourceLocation location) throws IOException {
		String path = "assets/" + location.m_135827_() + "/" + location.m_135815_();
		// Reads the class path only, not packs.
		InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(path);
		if (in == null)
			throw new FileNotFoundException(path);
		return in;
	}
}
