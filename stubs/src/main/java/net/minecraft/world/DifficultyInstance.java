package net.minecraft.world;

// Stand-in for Minecraft's DifficultyInstance; the stand-in world has no difficulty.
public class DifficultyInstance {
}
