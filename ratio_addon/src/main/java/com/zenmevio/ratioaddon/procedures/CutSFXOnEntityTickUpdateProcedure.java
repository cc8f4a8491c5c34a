/*
 * Ties a CutSFXEntity to its owner and starts a Photon effect on it. The owner is found by reading
 * DATA_owner through m_20088_().m_135370_ and resolving that text as a UUID in the server level.
 * If the result is a Player, the owner's m_20185_, m_20186_ and m_20189_ values are passed to the
 * entity's m_6021_. A ServerPlayer also receives them through its connection, together with its
 * own two rotation values. The photon command runs afterwards whatever the lookup found.
 */
package com.zenmevio.ratioaddon.procedures;

import com.zenmevio.ratioaddon.entity.CutSFXEntity;
import com.mojang.util.UUIDTypeAdapter;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class CutSFXOnEntityTickUpdateProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		if (new Object() {
			// Each anonymous getEntity returns null unless world is a ServerLevel and the text
			// parses as a UUID. A parse failure throws IllegalArgumentException, which is caught
			// and also yields null.
			Entity getEntity(String uuid) {
				Entity uuidEntity = null;
				if (world instanceof ServerLevel) {
					ServerLevel _server = (ServerLevel) world;
					try {
						uuidEntity = _server.m_8791_(UUIDTypeAdapter.fromString(uuid));
					} catch (IllegalArgumentException e) {
						// not a valid UUID
					}
				}
				return uuidEntity;
			}
		}.getEntity(entity instanceof CutSFXEntity _datEntS6 ? _datEntS6.m_20088_().m_135370_(CutSFXEntity.DATA_owner)
				: "") instanceof Player) {
			// The owner is resolved again for each of the three values, and each lookup re-reads
			// DATA_owner rather than reusing the first result.
			entity.m_6021_(new Object() {
				Entity getEntity(String uuid) {
					Entity uuidEntity = null;
					if (world instanceof ServerLevel) {
						ServerLevel _server = (ServerLevel) world;
						try {
							uuidEntity = _server.m_8791_(UUIDTypeAdapter.fromString(uuid));
						} catch (IllegalArgumentException e) {
							// not a valid UUID
						}
					}
					return uuidEntity;
				}
			}.getEntity(entity instanceof CutSFXEntity _datEntS7 ? _datEntS7.m_20088_().m_135370_(CutSFXEntity.DATA_owner)
					: "").m_20185_(),
					new Object() {
				Entity getEntity(String uuid) {
					Entity uuidEntity = null;
					if (world instanceof ServerLevel) {
						ServerLevel _server = (ServerLevel) world;
						try {
							uuidEntity = _server.m_8791_(UUIDTypeAdapter.fromString(uuid));
						} catch (IllegalArgumentException e) {
							// not a valid UUID
						}
					}
					return uuidEntity;
				}
			}.getEntity(entity instanceof CutSFXEntity _datEntS8 ? _datEntS8.m_20088_().m_135370_(CutSFXEntity.DATA_owner)
					: "").m_20186_(),
					new Object() {
				Entity getEntity(String uuid) {
					Entity uuidEntity = null;
					if (world instanceof ServerLevel) {
						ServerLevel _server = (ServerLevel) world;
						try {
							uuidEntity = _server.m_8791_(UUIDTypeAdapter.fromString(uuid));
						} catch (IllegalArgumentException e) {
							// not a valid UUID
						}
					}
					return uuidEntity;
				}
			}.getEntity(entity instanceof CutSFXEntity _datEntS9 ? _datEntS9.m_20088_().m_135370_(CutSFXEntity.DATA_owner)
					: "").m_20189_());
			if (entity instanceof ServerPlayer _player) {
				// For a ServerPlayer, the same three owner values go to m_9774_ on its f_8906_
				// connection, with the entity's own m_146908_ and m_146909_ as the last two
				// arguments.
				_player.f_8906_.m_9774_(new Object() {
					Entity getEntity(String uuid) {
						Entity uuidEntity = null;
						if (world instanceof ServerLevel) {
							ServerLevel _server = (ServerLevel) world;
							try {
								uuidEntity = _server.m_8791_(UUIDTypeAdapter.fromString(uuid));
							} catch (IllegalArgumentException e) {
								// not a valid UUID
							}
						}
						return uuidEntity;
					}
				}.getEntity(entity instanceof CutSFXEntity _datEntS13 ? _datEntS13.m_20088_().m_135370_(CutSFXEntity.DATA_owner)
						: "").m_20185_(),
						new Object() {
					Entity getEntity(String uuid) {
						Entity uuidEntity = null;
						if (world instanceof ServerLevel) {
							ServerLevel _server = (ServerLevel) world;
							try {
								uuidEntity = _server.m_8791_(UUIDTypeAdapter.fromString(uuid));
							} catch (IllegalArgumentException e) {
								// not a valid UUID
							}
						}
						return uuidEntity;
					}
				}.getEntity(entity instanceof CutSFXEntity _datEntS14 ? _datEntS14.m_20088_().m_135370_(CutSFXEntity.DATA_owner)
						: "").m_20186_(),
						new Object() {
					Entity getEntity(String uuid) {
						Entity uuidEntity = null;
						if (world instanceof ServerLevel) {
							ServerLevel _server = (ServerLevel) world;
							try {
								uuidEntity = _server.m_8791_(UUIDTypeAdapter.fromString(uuid));
							} catch (IllegalArgumentException e) {
								// not a valid UUID
							}
						}
						return uuidEntity;
					}
				}.getEntity(entity instanceof CutSFXEntity _datEntS15 ? _datEntS15.m_20088_().m_135370_(CutSFXEntity.DATA_owner)
						: "").m_20189_(),
						entity.m_146908_(), entity.m_146909_());
			}
		}
		// Runs on every call, whether or not the owner branch ran, as long as m_5776_() is false
		// and m_20194_() is non-null. It issues the Photon simpledomain effect on the entity
		// itself at permission level 4.
		if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null) {
			entity.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(),
					entity.m_20155_(),
					entity.m_9236_() instanceof ServerLevel ? (ServerLevel) entity.m_9236_() : null, 4,
					entity.m_7755_().getString(), entity.m_5446_(), entity.m_9236_().m_7654_(), entity),
					"/photon fx photon:simpledomain entity @s");
		}
	}
}
