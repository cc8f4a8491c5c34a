// Stand-in for Minecraft's Direction: the six directions; the horizontal one an entity faces.
package net.minecraft.core;

public enum Direction {
	DOWN, UP, NORTH, SOUTH, WEST, EAST;

	private static final Direction[] BY_YAW = {SOUTH, WEST, NORTH, EAST};

	public static Direction m_122364_(double yaw) {
		return BY_YAW[(int) Math.floor(yaw / 90 + 0.5) & 3];
	}
}
