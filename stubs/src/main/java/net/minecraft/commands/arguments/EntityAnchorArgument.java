// Stand-in for Minecraft's EntityAnchorArgument: the feet or the eyes of an entity.
package net.minecraft.commands.arguments;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class EntityAnchorArgument {
	public enum Anchor {
		FEET, EYES;

		public Vec3 m_90377_(Entity entity) {
			return this == EYES ? entity.m_20299_(1f) : entity.m_20182_();
		}
	}
}
