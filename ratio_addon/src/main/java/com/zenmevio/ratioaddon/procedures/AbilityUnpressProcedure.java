/*
 * Handles release of the ability key by settling whichever ratio action is armed on the entity. It
 * reads flags from the entity's persistent NBT and from the player-variables capability, writes
 * results back to that capability (syncing after every write), and sets cooldowns by running
 * zenmevio commands as the entity. The three capability branches run in order (apply, slash,
 * dash), each clearing its own arming flag. A later branch sees values an earlier one just wrote,
 * so the order matters when more than one flag is set.
 */
package com.zenmevio.ratioaddon.procedures;

import com.zenmevio.ratioaddon.RatioAddonMod;
import com.zenmevio.ratioaddon.network.RatioAddonModVariables;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

/**
 * Runs when the ability key is released: it resolves whichever ratio action was armed, stores its
 * multiplier and starts cooldowns through zenmevio commands.
 */
public class AbilityUnpressProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// An empty command string is run with a console-style source at permission level 4; the
		// instanceof check means it only happens when the caller passes a server level.
		if (world instanceof ServerLevel _level) {
			_level.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
					"");
		}
		// simpleCheck is cleared on every release, before any branch is chosen, so it never
		// survives past the key-up.
		entity.getPersistentData().m_128379_("simpleCheck", (false));
		// ratioCollapse is consumed here: it is cleared first, then a cooldown of 30 or 20 is
		// chosen. It is 30 only when the MaximumOutput query prints exactly "true".
		if (entity.getPersistentData().m_128471_("ratioCollapse")) {
			entity.getPersistentData().m_128379_("ratioCollapse", (false));
			// The anonymous object gathers every message the command sends back into a
			// StringBuilder and returns the joined text. On the client, or with no server, nothing
			// runs and the result is "", which sends control to the 20 branch.
			if ((new Object() {
				public String getResult(Entity _ent, String _command) {
					StringBuilder result = new StringBuilder();
					if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
						CommandSource dataConsumer = new CommandSource() {
							@Override
							public void m_213846_(Component component) {
								result.append(component.getString());
							}

							@Override
							public boolean m_6999_() {
								return true;
							}

							@Override
							public boolean m_7028_() {
								return true;
							}

							@Override
							public boolean m_6102_() {
								return false;
							}
						};
						// The entity is passed as the source's entity so @s in the command
						// resolves to it. The capturing source receives the output instead of the
						// console.
						_ent.m_20194_().m_129892_().m_230957_(new CommandSourceStack(dataConsumer, _ent.m_20182_(), _ent.m_20155_(), _ent.m_9236_() instanceof ServerLevel _srv ? _srv : null, 4, _ent.m_7755_().getString(), _ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent),
								_command);
					}
					return result.toString();
				}
			}.getResult(entity, "/zenmevio Datapack ReturnAndPrint @s MaximumOutput")).equals("true")) {
				if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null)
					entity.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(), entity.m_9236_() instanceof ServerLevel _srv ? _srv : null, 4, entity.m_7755_().getString(), entity.m_5446_(), entity.m_9236_().m_7654_(), entity), "/zenmevio Addon SetCooldown 30");
			} else {
				if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null)
					entity.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(), entity.m_9236_() instanceof ServerLevel _srv ? _srv : null, 4, entity.m_7755_().getString(), entity.m_5446_(), entity.m_9236_().m_7654_(), entity), "/zenmevio Addon SetCooldown 20");
			}
		}
		// Reads use orElse with a fresh PlayerVariables, but writes use ifPresent. If the
		// capability is missing, the flags read as their defaults and the writes are skipped.
		if ((entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new RatioAddonModVariables.PlayerVariables())).isApplyRatio) {
			// Applying succeeds only on segment 5 or 7. Any other segment, such as 3, resets the
			// segment to 0 and marks ratioFailed. Because this runs before the slash and dash
			// branches, a slash armed at the same time would then read segment 0.
			if ((entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new RatioAddonModVariables.PlayerVariables())).ratioSegment != 5 && (entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new RatioAddonModVariables.PlayerVariables())).ratioSegment != 7) {
				{
					double _setval = 0.0;
					entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.ratioSegment = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				{
					boolean _setval = true;
					entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.ratioFailed = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
			} else {
				{
					boolean _setval = true;
					entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.ratioSetted = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
			}
			{
				// isApplyRatio and barDirSwap are cleared on both outcomes, and the cooldown of 5
				// follows, so a failed apply costs the same cooldown as a successful one.
				boolean _setval = false;
				entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.isApplyRatio = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				boolean _setval = false;
				entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.barDirSwap = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null)
				entity.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(), entity.m_9236_() instanceof ServerLevel _srv ? _srv : null, 4, entity.m_7755_().getString(), entity.m_5446_(), entity.m_9236_().m_7654_(), entity), "/zenmevio Addon SetCooldown 5");
		}
		if ((entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new RatioAddonModVariables.PlayerVariables())).isRatioSlash) {
			// Segments below 7, other than 5, scale linearly with floating-point division. Segment
			// 3 gives 1 + 2/10 = 1.2, segment 6 gives 1.5, and segment 0 gives 0.9.
			if ((entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new RatioAddonModVariables.PlayerVariables())).ratioSegment != 5 && (entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new RatioAddonModVariables.PlayerVariables())).ratioSegment < 7) {
				{
					double _setval = 1 + ((entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new RatioAddonModVariables.PlayerVariables())).ratioSegment - 1) / 10;
					entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.ratioMult = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
			} else if ((entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new RatioAddonModVariables.PlayerVariables())).ratioSegment == 8) {
				{
					double _setval = 1.5;
					entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.ratioMult = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
			} else if ((entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new RatioAddonModVariables.PlayerVariables())).ratioSegment == 9) {
				{
					double _setval = 1.4;
					entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.ratioMult = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
			} else if ((entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new RatioAddonModVariables.PlayerVariables())).ratioSegment == 5) {
				{
					double _setval = 1.75;
					entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.ratioMult = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
			} else {
				{
					double _setval = 2.5;
					entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.ratioMult = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
			}
			{
				// ratioSetted stays true only until the delayed reset below. isRatioSlash is
				// cleared so a second release does not repeat the slash.
				boolean _setval = true;
				entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.ratioSetted = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				boolean _setval = false;
				entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.isRatioSlash = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				boolean _setval = false;
				entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.barDirSwap = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			// The reset is queued with a delay of 5 rather than run now. This keeps ratioMult and
			// ratioSetted in place while the slash started below, and anything it triggers, can
			// read them. Afterwards the segment returns to 0 and the multiplier to 1.
			RatioAddonMod.queueServerWork(5, () -> {
				{
					double _setval = 0.0;
					entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.ratioSegment = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				{
					boolean _setval = false;
					entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.ratioSetted = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				{
					double _setval = 1;
					entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.ratioMult = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
			});
			// The slash runs after the multiplier is stored, so it receives the value chosen above
			// instead of the previous one.
			AbilitySlashProcedure.execute(world, x, y, z, entity);
		}
		if ((entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new RatioAddonModVariables.PlayerVariables())).isRatioDash) {
			// The dash uses the same segment-to-multiplier table as the slash. For example,
			// segment 9 gives 1.4 and segment 5 gives 1.75.
			if ((entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new RatioAddonModVariables.PlayerVariables())).ratioSegment != 5 && (entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new RatioAddonModVariables.PlayerVariables())).ratioSegment < 7) {
				{
					double _setval = 1 + ((entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new RatioAddonModVariables.PlayerVariables())).ratioSegment - 1) / 10;
					entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.ratioMult = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
			} else if ((entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new RatioAddonModVariables.PlayerVariables())).ratioSegment == 8) {
				{
					double _setval = 1.5;
					entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.ratioMult = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
			} else if ((entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new RatioAddonModVariables.PlayerVariables())).ratioSegment == 9) {
				{
					double _setval = 1.4;
					entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.ratioMult = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
			} else if ((entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new RatioAddonModVariables.PlayerVariables())).ratioSegment == 5) {
				{
					double _setval = 1.75;
					entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.ratioMult = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
			} else {
				{
					double _setval = 2.5;
					entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.ratioMult = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
			}
			{
				// Unlike the slash branch, no delayed reset is queued here, so ratioSetted,
				// ratioMult and ratioSegment keep their values after the dash.
				boolean _setval = true;
				entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.ratioSetted = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				boolean _setval = false;
				entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.isRatioDash = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				boolean _setval = false;
				entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.barDirSwap = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			// The dash is started last, after its arming flag and barDirSwap are cleared, and
			// reads the freshly stored multiplier.
			AbilityDashProcedure.execute(world, x, y, z, entity);
		}
	}
}
