// Stand-in for Minecraft's DamageSources: the source of a mob's (or player's) attack.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.LivingEntity;

public class DamageSources {
	public DamageSource m_269333_(LivingEntity attacker) {
		return new DamageSource(attacker);
	}
}
