// Stand-in for Minecraft's BlockPos: the block that holds a point.
package net.minecraft.core;

import net.minecraft.world.phys.Vec3;

/**
 * No equals or hashCode here; Minecraft's BlockPos compares by coordinates.
 */
public class BlockPos {
	private final int x;
	private final int y;
	private final int z;

	public BlockPos(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public static BlockPos m_274446_(Vec3 point) {
		return new BlockPos((int) Math.floor(point.f_82479_), (int) Math.floor(point.f_82480_), (int) Math.floor(point.f_82481_));
	}

	public int m_123341_() {
		return x;
	}

	public int m_123342_() {
		return y;
	}

	public int m_123343_() {
		return z;
	}
}
