package com.zenmevio.ratioaddon.procedures;

import com.zenmevio.ratioaddon.network.RatioAddonModVariables;

import java.util.Comparator;
import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Hurts every living entity but the caster in a 2 block cube centred 2 blocks ahead of the caster's eyes, for
 * the caster's attack damage times its ratioMult.
 */
public class AbilitySlashProcedure {
	/**
	 * Only a living caster can slash, since damage comes from its attack damage attribute. The x,
	 * y and z arguments do not affect the box.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (!(entity instanceof LivingEntity _caster))
			return;
		// Worked number: attack damage 5 with ratioMult 1.75 gives 8.75, passed on as a float.
		double damage = _caster.m_21133_(Attributes.f_22281_)
				* (entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new RatioAddonModVariables.PlayerVariables())).ratioMult;
		{
			final Vec3 _center = entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(2));
			// Inflating a point by 2 / 2d, that is 1.0, gives a box 2 blocks wide on each axis.
			// The sort only fixes the order in which hits are dealt.
			List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(2 / 2d), e -> true).stream()
					.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
			for (Entity entityiterator : _entfound) {
				// Item entities are not living, so they are never hurt.
				if (entityiterator instanceof LivingEntity && entityiterator != entity)
					entityiterator.m_6469_(entity.m_269291_().m_269333_(_caster), (float) damage);
			}
		}
	}
}
