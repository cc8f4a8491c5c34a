/*
 * Declares the Z, X and C ability keys, registers them on the mod bus, and polls them on the Forge
 * bus every client tick. The poller turns each key's held state into RatioAbilityKeyMessage
 * packets, and WAS_DOWN keeps each key's state from the last tick.
 */
package com.zenmevio.ratioaddon.init;

import com.zenmevio.ratioaddon.RatioAddonMod;
import com.zenmevio.ratioaddon.network.RatioAbilityKeyMessage;

import org.lwjgl.glfw.GLFW;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = {Dist.CLIENT})
public class RatioAddonModKeyMappings {
	public static final KeyMapping RATIO_SLASH = new KeyMapping("key.ratio_addon.ratio_slash", GLFW.GLFW_KEY_Z, "key.categories.misc");
	public static final KeyMapping RATIO_DASH = new KeyMapping("key.ratio_addon.ratio_dash", GLFW.GLFW_KEY_X, "key.categories.misc");
	public static final KeyMapping APPLY_RATIO = new KeyMapping("key.ratio_addon.apply_ratio", GLFW.GLFW_KEY_C, "key.categories.misc");

	@SubscribeEvent
	public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
		event.register(RATIO_SLASH);
		event.register(RATIO_DASH);
		event.register(APPLY_RATIO);
	}

	@Mod.EventBusSubscriber({Dist.CLIENT})
	public static class KeyEventListener {
		// The array index is the ability number sent to the server. RatioAbilityKeyMessage maps it
		// back as 0, 1 and 2, so this order must match.
		private static final KeyMapping[] ABILITY_KEYS = {RATIO_SLASH, RATIO_DASH, APPLY_RATIO};
		private static final boolean[] WAS_DOWN = new boolean[ABILITY_KEYS.length];

		/**
		 * Each client tick a held ability key has the server run its ability again; letting it go has the server
		 * run the release once.
		 */
		@SubscribeEvent
		public static void onClientTick(TickEvent.ClientTickEvent event) {
			// Skips the start phase and any tick with no local player, leaving WAS_DOWN untouched.
			if (event.phase != TickEvent.Phase.END || Minecraft.m_91087_().f_91074_ == null)
				return;
			for (int ability = 0; ability < ABILITY_KEYS.length; ability++) {
				boolean down = ABILITY_KEYS[ability].m_90857_();
				// Say a key is held on ticks 1 and 2 and let go on tick 3. Ticks 1 and 2 send type
				// 0, tick 3 sends type 1, and tick 4 sends nothing.
				if (down || WAS_DOWN[ability])
					RatioAddonMod.PACKET_HANDLER.sendToServer(new RatioAbilityKeyMessage(ability, down ? 0 : 1));
				WAS_DOWN[ability] = down;
			}
		}
	}
}
