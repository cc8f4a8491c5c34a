package net.minecraft.world.entity;

// Stand-in for Minecraft's HumanoidArm.
public enum HumanoidArm {
	LEFT, RIGHT
}
