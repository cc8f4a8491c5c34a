/*
 * Links an entity carrying the RATIO effect to its owner on every tick it runs. The string in the
 * entity's persistent "ratioOwner" tag is looked up as a UUID through m_8791_ on the ServerLevel.
 * If the owner resolves, its ratioEntityUUID points back to this same entity, and its ratioFailed
 * is false, then three things happen: the owner gets m_7618_ aimed at this entity's eye height,
 * the owner's ChantTickDown is set to -1, and a photon ratio_effect plays on this entity. In every
 * other case m_21195_ is called with RATIO. Each anonymous getEntity repeats the same lookup
 * afresh.
 */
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

public class RatioOnEffectActiveTickProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		Entity _owner = null;
		// The lookup result is compared as text: a null result concatenates to "null", so a
		// missing owner takes the outer else branch. Outside a ServerLevel, or when fromString
		// throws IllegalArgumentException on a malformed string, the lookup also returns null.
		if (!(("" + (new Object() {
			Entity getEntity(String uuid) {
				if (world instanceof ServerLevel _server) {
					try {
						return _server.m_8791_(UUIDTypeAdapter.fromString(uuid));
					} catch (IllegalArgumentException ignored) {
						return null;
					}
				}
				return null;
			}
		}.getEntity(entity.getPersistentData().m_128461_("ratioOwner")))).equals("null"))) {
			// A second lookup of the same string fills _owner, which the capability reads below
			// depend on.
			_owner = new Object() {
				Entity getEntity(String uuid) {
					if (world instanceof ServerLevel _server) {
						try {
							return _server.m_8791_(UUIDTypeAdapter.fromString(uuid));
						} catch (IllegalArgumentException ignored) {
							return null;
						}
					}
					return null;
				}
			}.getEntity(entity.getPersistentData().m_128461_("ratioOwner"));
			// Two-way link check. The owner's ratioEntityUUID must resolve to this exact entity
			// object (== compares references), and ratioFailed must be false. A default
			// PlayerVariables stands in when the owner lacks the capability.
			if (((new Object() {
				Entity getEntity(String uuid) {
					if (world instanceof ServerLevel _server) {
						try {
							return _server.m_8791_(UUIDTypeAdapter.fromString(uuid));
						} catch (IllegalArgumentException ignored) {
							return null;
						}
					}
					return null;
				}
			}.getEntity((_owner.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new RatioAddonModVariables.PlayerVariables())).ratioEntityUUID)) == entity)
					&& ((_owner.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new RatioAddonModVariables.PlayerVariables())).ratioFailed == false)) {
				(new Object() {
					// The result of this lookup receives m_7618_ with the EYES anchor, aimed at
					// this entity's x, its y plus m_20192_(), and its z.
					Entity getEntity(String uuid) {
						if (world instanceof ServerLevel _server) {
							try {
								return _server.m_8791_(UUIDTypeAdapter.fromString(uuid));
							} catch (IllegalArgumentException ignored) {
								return null;
							}
						}
						return null;
					}
				}.getEntity(entity.getPersistentData().m_128461_("ratioOwner"))).m_7618_(EntityAnchorArgument.Anchor.EYES,
						new Vec3((entity.m_20185_()), (entity.m_20186_() + entity.m_20192_()), (entity.m_20189_())));
				Entity _ent = new Object() {
					Entity getEntity(String uuid) {
						if (world instanceof ServerLevel _server) {
							try {
								return _server.m_8791_(UUIDTypeAdapter.fromString(uuid));
							} catch (IllegalArgumentException ignored) {
								return null;
							}
						}
						return null;
					}
				}.getEntity(entity.getPersistentData().m_128461_("ratioOwner"));
				// The owner runs the data command as itself, so @s writes -1 into ChantTickDown
				// inside its own zenmevio:player_variables capability data.
				if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null)
					_ent.m_20194_().m_129892_().m_230957_(
							new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(),
									_ent.m_9236_() instanceof ServerLevel ? (ServerLevel) _ent.m_9236_() : null, 4,
									_ent.m_7755_().getString(), _ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent),
							"/data modify entity @s ForgeCaps.zenmevio:player_variables.ChantTickDown set value -1");
				// The effect's second offset is m_20206_() as a float. For example, 1.8 gives
				// "photon:ratio_effect entity @s 0 1.8 0 0 0 0 1 true true".
				if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null)
					entity.m_20194_().m_129892_().m_230957_(
							new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(),
									entity.m_9236_() instanceof ServerLevel ? (ServerLevel) entity.m_9236_() : null, 4,
									entity.m_7755_().getString(), entity.m_5446_(), entity.m_9236_().m_7654_(), entity),
							"/photon fx photon:ratio_effect entity @s 0 "
									+ (entity.m_20206_() + 0.0F) + " 0 0 0 0 1 true true");
			} else {
				// The owner resolved, but the link no longer points back here or ratioFailed is
				// true.
				if (entity instanceof LivingEntity _entity)
					_entity.m_21195_(RatioAddonModMobEffects.RATIO.get());
			}
		} else {
			// No owner resolved, for any of the reasons above, so RATIO is handled the same way as
			// the broken-link case.
			if (entity instanceof LivingEntity _entity)
				_entity.m_21195_(RatioAddonModMobEffects.RATIO.get());
		}
	}
}
