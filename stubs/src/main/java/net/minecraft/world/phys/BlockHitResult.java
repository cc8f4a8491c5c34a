// Stand-in for Minecraft's BlockHitResult. The stand-in level has no blocks, so every result is a miss at
// the end of the ray, and its block is the one holding that end point.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public class BlockHitResult {
	private final Vec3 location;

	public BlockHitResult(Vec3 location) {
		this.location = location;
	}

	public Vec3 m_82450_() {
		return location;
	}

	public BlockPos m_82425_() {
		return BlockPos.m_274446_(location);
	}
}
