package com.zenmevio.ratioaddon.procedures;

import com.zenmevio.ratioaddon.network.RatioAddonModVariables;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;

/**
 * Moves the caster 4 times its ratioMult blocks along its look, stopping at the first block in the way, then
 * slashes there.
 */
public class AbilityDashProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Worked number: ratioMult 1.5 gives 6 blocks.
		double distance = 4 * (entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new RatioAddonModVariables.PlayerVariables())).ratioMult;
		// The ray starts at the eyes; the feet move as far as the ray went.
		Vec3 _eyes = entity.m_20299_(1f);
		// The hit point minus the eyes is added to the feet, so the body moves by the same vector
		// the ray travelled and the eyes end up at the hit point.
		Vec3 _to = entity.m_20182_().m_82549_(entity.m_9236_()
				.m_45547_(new ClipContext(_eyes, _eyes.m_82549_(entity.m_20252_(1f).m_82490_(distance)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity)).m_82450_()
				.m_82546_(_eyes));
		entity.m_6021_(_to.m_7096_(), _to.m_7098_(), _to.m_7094_());
		// Server players also get the move through their connection, with their current yaw and
		// pitch.
		if (entity instanceof ServerPlayer _serverPlayer)
			_serverPlayer.f_8906_.m_9774_(_to.m_7096_(), _to.m_7098_(), _to.m_7094_(), entity.m_146908_(), entity.m_146909_());
		// The slash takes its centre from the caster's eyes after the move, not from these
		// coordinates.
		AbilitySlashProcedure.execute(world, _to.m_7096_(), _to.m_7098_(), _to.m_7094_(), entity);
	}
}
