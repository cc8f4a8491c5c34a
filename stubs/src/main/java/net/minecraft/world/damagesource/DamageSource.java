// Stand-in for Minecraft's DamageSource: damage dealt by an attacker. Nothing reads the attacker here, so it
// is not kept.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSource {
	public DamageSource(Entity attacker) {
	}
}
