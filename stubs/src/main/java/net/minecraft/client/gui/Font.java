package net.minecraft.client.gui;

// Stand-in for Minecraft's Font; nothing is rendered.
public class Font {
}
