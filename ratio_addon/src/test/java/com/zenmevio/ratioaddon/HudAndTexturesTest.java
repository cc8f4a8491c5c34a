/*
 * Checks the HUD lines drawn after /testui for several segment and setted values. Also checks
 * that, after joining, two zenmevio screen texture keys load ratio_addon files.
 */
package com.zenmevio.ratioaddon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import net.minecraft.client.renderer.texture.SimpleTexture;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.ResourceLocation;

class HudAndTexturesTest extends HostTestBase {
	private List<String> hudAfter(String testUi) {
		run(testUi);
		// Strips each line's position suffix and texture folder, so the assertions compare only
		// what is drawn and in what order.
		return host.hud().stream().map(line -> line.replaceFirst(" at .*", "").replace("ratio_addon:textures/screens/", "")).toList();
	}

	@Test
	void hudShowsTheBarInEachState() {
		assertEquals(List.of("image ratio_bar.png", "image ratio_segment_3.png", "text [ 3 / 7 ]"), hudAfter("/testui 3 false"));
		// With setted true, segment 7 adds an overlay and shows "7 / 3" in red (section sign plus
		// 4). Segment 5 adds a half overlay and shows "1 / 2". Segment 0 draws nothing.
		assertEquals(List.of("image ratio_bar.png", "image ratio_segment_7.png", "image ratio_segment_7_3.png", "text \u00a74[ 7 / 3 ]"), hudAfter("/testui 7 true"));
		assertEquals(List.of("image ratio_bar.png", "image ratio_segment_5.png", "image ratio_segment_5_half.png", "text [ 1 / 2 ]"), hudAfter("/testui 5 true"));
		assertEquals(List.of(), hudAfter("/testui 0 false"));
	}

	@Test
	void joiningSwapsTheAbilityScreenTextures() throws Exception {
		Field mapField = TextureManager.class.getDeclaredField("f_118464_");
		mapField.setAccessible(true);
		Map<?, ?> textures = (Map<?, ?>) mapField.get(host.client.m_91097_());
		Field location = SimpleTexture.class.getDeclaredField("f_118129_"), image = SimpleTexture.class.getDeclaredField("image");
		location.setAccessible(true);
		image.setAccessible(true);
		// Each pair is a zenmevio key and the ratio_addon file it is expected to point at, read by
		// reflection. A non-null image shows the file was loaded.
		for (String[] swap : new String[][] {{"abilities.png", "abiltiies.png"}, {"customtechicon.png", "customtechniqueicon.png"}}) {
			Object texture = textures.get(new ResourceLocation("zenmevio", "textures/screens/" + swap[0]));
			assertEquals(new ResourceLocation("ratio_addon", "textures/screens/" + swap[1]), location.get(texture));
			assertNotNull(image.get(texture));
		}
	}
}
