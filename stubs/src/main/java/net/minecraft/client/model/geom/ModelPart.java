// Stand-in for Minecraft's ModelPart; nothing is rendered.
package net.minecraft.client.model.geom;

public class ModelPart {
}
