// Stand-in for playerAnimator's PlayerAnimationRegistry: reads assets/<namespace>/player_animation/<name>.json
// from the class path once; null for an animation that isn't there.
package dev.kosmx.playerAnim.minecraftApi;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonParser;

import dev.kosmx.playerAnim.core.data.KeyframeAnimation;
import net.minecraft.resources.ResourceLocation;

public class PlayerAnimationRegistry {
	private static final Map<ResourceLocation, KeyframeAnimation> ANIMATIONS = new HashMap<>();

	public static KeyframeAnimation getAnimation(ResourceLocation id) {
		// The library fills this map from resource packs on reload; this stub reads the class path
		// on first request instead.
		return ANIMATIONS.computeIfAbsent(id, key -> {
			String path = "assets/" + key.m_135827_() + "/player_animation/" + key.m_135815_() + ".json";
			try (InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(path)) {
				return in == null ? null : new KeyframeAnimation(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		});
	}
}
