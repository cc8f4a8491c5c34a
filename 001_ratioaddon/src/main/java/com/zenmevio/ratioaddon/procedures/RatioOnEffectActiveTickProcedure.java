package com.zenmevio.ratioaddon.procedures;

import com.zenmevio.ratioaddon.init.RatioAddonModMobEffects;
import com.zenmevio.ratioaddon.network.RatioAddonModVariables;
import com.mojang.util.UUIDTypeAdapter;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;

/**
 * Runs each tick while the effect is active. It keeps the owner facing the affected entity, or
 * removes the effect once the link is gone.
 */
public class RatioOnEffectActiveTickProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		Entity ratioOwner = null;
		// An unresolved owner lookup concatenates to the text "null". That happens when the stored
		// string is not a UUID, the entity is not loaded, or the level is not a server level. In
		// that case the effect is removed.
		if (!(("" + (new Object() {
			Entity getEntity(String uuid) {
				Entity _uuidentity = null;
				if (world instanceof ServerLevel _server) {
					try {
						// A malformed UUID string throws IllegalArgumentException. It is swallowed
						// so the lookup returns null instead of failing the tick.
						_uuidentity = _server.m_8791_(UUIDTypeAdapter.fromString(uuid));
					} catch (IllegalArgumentException ie) {
					}
				}
				return _uuidentity;
			}
		}.getEntity(entity.getPersistentData().m_128461_("ratioOwner")))).equals("null"))) {
			ratioOwner = new Object() {
				Entity getEntity(String uuid) {
					Entity _uuidentity = null;
					if (world instanceof ServerLevel _server) {
						try {
							_uuidentity = _server.m_8791_(UUIDTypeAdapter.fromString(uuid));
						} catch (IllegalArgumentException ie) {
						}
					}
					return _uuidentity;
				}
			}.getEntity(entity.getPersistentData().m_128461_("ratioOwner"));
			// The effect holds only while the owner's stored target UUID resolves to this exact
			// entity and the owner's ratioFailed flag is false. A missing capability falls back to
			// default PlayerVariables.
			if (new Object() {
				Entity getEntity(String uuid) {
					Entity _uuidentity = null;
					if (world instanceof ServerLevel _server) {
						try {
							_uuidentity = _server.m_8791_(UUIDTypeAdapter.fromString(uuid));
						} catch (IllegalArgumentException ie) {
						}
					}
					return _uuidentity;
				}
			}.getEntity(ratioOwner.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new RatioAddonModVariables.PlayerVariables()).ratioEntityUUID) == entity
					&& !ratioOwner.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new RatioAddonModVariables.PlayerVariables()).ratioFailed) {
				// The owner's eyes are turned toward the affected entity's eye height. The target
				// point is X, Y plus eye height, and Z.
				new Object() {
					Entity getEntity(String uuid) {
						Entity _uuidentity = null;
						if (world instanceof ServerLevel _server) {
							try {
								_uuidentity = _server.m_8791_(UUIDTypeAdapter.fromString(uuid));
							} catch (IllegalArgumentException ie) {
							}
						}
						return _uuidentity;
					}
				}.getEntity(entity.getPersistentData().m_128461_("ratioOwner")).m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3(entity.m_20185_(), (entity.m_20186_() + entity.m_20192_()), entity.m_20189_()));
				Entity _ent = new Object() {
					Entity getEntity(String uuid) {
						Entity _uuidentity = null;
						if (world instanceof ServerLevel _server) {
							try {
								_uuidentity = _server.m_8791_(UUIDTypeAdapter.fromString(uuid));
							} catch (IllegalArgumentException ie) {
							}
						}
						return _uuidentity;
					}
				}.getEntity(entity.getPersistentData().m_128461_("ratioOwner"));
				// The command runs only on the server side, with permission level 4, and with the
				// owner as @s. It sets the owner's ChantTickDown to -1 on every tick the link
				// holds.
				if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
					_ent.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(),
							_ent.m_9236_() instanceof ServerLevel _level9 ? _level9 : null, 4, _ent.m_7755_().getString(), _ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent),
							"/data modify entity @s ForgeCaps.zenmevio:player_variables.ChantTickDown set value -1");
				}
			} else if (entity instanceof LivingEntity _entity)
				_entity.m_21195_(RatioAddonModMobEffects.RATIO.get());
		} else if (entity instanceof LivingEntity _entity)
			_entity.m_21195_(RatioAddonModMobEffects.RATIO.get());
	}
}
