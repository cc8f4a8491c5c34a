package net.minecraft.client.model.geom;

// Stand-in for Minecraft's ModelPart; nothing is rendered.
public class ModelPart {
}
