// Stand-in for Minecraft's client: its level and local player, textures, key mappings and entity renderers.
// A tick posts the client tick events; a HUD frame posts RenderGuiEvent.Pre and keeps what was drawn.
// Nothing is shown on a screen: what reaches the player is kept as lines of text.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.network.Connection;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();
	public LocalPlayer f_91074_;
	public ClientLevel f_91073_ = new ClientLevel();
	public final Font f_91062_ = new Font();
	private final TextureManager textureManager = new TextureManager();
	private final ResourceManager resourceManager = new ResourceManager();
	private final Window window = new Window();
	public Connection connection;
	public final List<KeyMapping> keyMappings = new ArrayList<>();
	public final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
	public final List<String> received = new ArrayList<>();

	public static Minecraft m_91087_() {
		return INSTANCE;
	}

	public TextureManager m_91097_() {
		return textureManager;
	}

	public ResourceManager m_91098_() {
		return resourceManager;
	}

	public void receive(String line) {
		received.add(line);
	}

	/**
	 * Only posts the two tick events; Minecraft's own tick also advances the level and handles
	 * input.
	 */
	public void tick() {
		MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
		MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
	}

	public List<String> renderHud() {
		GuiGraphics graphics = new GuiGraphics();
		// Partial tick is always 0 here.
		MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Pre(window, graphics, 0));
		return graphics.drawn();
	}
}
