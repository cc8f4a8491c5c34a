/*
 * Runs one step of a charged weapon ability. It reads two datapack values, Output and
 * CursedEnegry, by running a command and parsing its captured text, and goes on only when
 * CursedEnegry is at least 35 plus 0.6 times Output. With a sword or axe in the main hand, each
 * call either counts down ratioTimer or, at zero, adds a segment, plays a hold animation and sets
 * the timer back to 1. At 10 segments it locks further calls through the simpleCheck persistent
 * flag, sets ratioMult, fires AbilitySlashProcedure and queues a delayed reset. All charge state
 * lives in the player variables capability, and each field write syncs it on its own.
 */
package com.zenmevio.ratioaddon.procedures;

import com.zenmevio.ratioaddon.RatioAddonMod;
import com.zenmevio.ratioaddon.network.RatioAddonModVariables;

import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationRegistry;

import java.util.Iterator;
import java.util.List;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.network.NetworkDirection;

/**
 * Holds only a static entry point and no instance state, so everything a call needs comes from its
 * arguments and from the entity's capability and persistent data.
 */
public class Ability1Procedure {
	/**
	 * Progress between calls is kept entirely on the entity. x, y and z are used only when they
	 * are passed on to AbilitySlashProcedure.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Worked example: if Output prints 50, the left side is 35 + 50 * 0.6 = 65, so
		// CursedEnegry must print at least 65. The left operand is evaluated first, so the Output
		// command runs before the CursedEnegry one.
		if (35 + new Object() {
			double convert(String s) {
				try {
					// trim strips whitespace around the printed value. Output that is still not a
					// number, including no output at all, falls through to 0.
					return Double.parseDouble(s.trim());
				} catch (Exception e) {
				}
				return 0;
			}
		}.convert(new Object() {
			public String getResult(Entity _ent, String _command) {
				// Every message the command sends back is appended here. If a command prints more
				// than once, the parse succeeds only if the joined text is itself a number.
				StringBuilder _result = new StringBuilder();
				// On the client side, or with no server, no command runs and both reads give 0.
				// The test then becomes 35 <= 0, which fails, so the call does nothing.
				if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
					CommandSource _dataConsumer = new CommandSource() {
						public void m_213846_(Component message) {
							_result.append(message.getString());
						}
						public boolean m_6999_() {
							return true;
						}
						public boolean m_7028_() {
							return true;
						}
						public boolean m_6102_() {
							return false;
						}
					};
					// Runs at permission level 4 with the entity as the source, so @s resolves to
					// this entity. Messages sent back to the source land in the builder above.
					_ent.m_20194_().m_129892_().m_230957_(
							new CommandSourceStack(_dataConsumer, _ent.m_20182_(), _ent.m_20155_(), _ent.m_9236_() instanceof ServerLevel ? (ServerLevel) _ent.m_9236_() : null, 4, _ent.m_7755_().getString(),
									_ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent),
							_command);
				}
				return _result.toString();
			}
		}.getResult(entity, "/zenmevio Datapack ReturnAndPrint @s Output")) * 0.6 <= new Object() {
			double convert(String s) {
				try {
					return Double.parseDouble(s.trim());
				} catch (Exception e) {
				}
				return 0;
			}
		}.convert(new Object() {
			// Same capture as the Output read, here for CursedEnegry.
			public String getResult(Entity _ent, String _command) {
				StringBuilder _result = new StringBuilder();
				if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
					CommandSource _dataConsumer = new CommandSource() {
						public void m_213846_(Component message) {
							_result.append(message.getString());
						}
						public boolean m_6999_() {
							return true;
						}
						public boolean m_7028_() {
							return true;
						}
						public boolean m_6102_() {
							return false;
						}
					};
					_ent.m_20194_().m_129892_().m_230957_(
							new CommandSourceStack(_dataConsumer, _ent.m_20182_(), _ent.m_20155_(), _ent.m_9236_() instanceof ServerLevel ? (ServerLevel) _ent.m_9236_() : null, 4, _ent.m_7755_().getString(),
									_ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent),
							_command);
				}
				return _result.toString();
			}
		}.getResult(entity, "/zenmevio Datapack ReturnAndPrint @s CursedEnegry"))) {
			// An entity that is not living is tested against the empty stack, which holds neither
			// a sword nor an axe, so it takes the action-bar branch.
			if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() instanceof SwordItem)
					|| ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() instanceof AxeItem)) {
				// simpleCheck is set when a charge completes. While it stays true, every call with
				// a weapon stops here, before the timer or any capability field is touched.
				if (entity.getPersistentData().m_128471_("simpleCheck")) {
					return;
				}
				// ratioTimer gates segment gain: a zero timer allows a step, and that step sets it
				// back to 1, while a non-zero timer is only decremented. From a fresh state with
				// ratioSetted false, segment n is added on call 2n - 1, so the tenth segment lands
				// on call 19.
				if ((entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new RatioAddonModVariables.PlayerVariables())).ratioTimer == 0) {
					// A pending ratioSetted uses up this step instead of charging. It clears
					// ratioSetted and ratioFailed and drops the segment count to 0, leaving the
					// timer at 0 so the next call can start a new charge.
					if ((entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new RatioAddonModVariables.PlayerVariables())).ratioSetted) {
						{
							// _setval sits in its own block so the lambda captures an effectively
							// final local, and each following block can reuse the name.
							boolean _setval = false;
							// ifPresent writes only when the capability exists, and each write
							// calls syncPlayerVariables separately, so a single call can sync
							// several times.
							entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.ratioSetted = _setval;
								capability.syncPlayerVariables(entity);
							});
						}
						{
							boolean _setval = false;
							entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.ratioFailed = _setval;
								capability.syncPlayerVariables(entity);
							});
						}
						{
							double _setval = 0;
							entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.ratioSegment = _setval;
								capability.syncPlayerVariables(entity);
							});
						}
					} else {
						// The hold animation follows the entity's main arm. RIGHT uses
						// ratio_shash_hold; any other arm, or an entity that is not living, uses
						// the left variant.
						if (entity instanceof LivingEntity _entMainHand7 && _entMainHand7.m_5737_() == HumanoidArm.RIGHT) {
							if (!world.m_5776_()) {
								if (world.m_5776_()) {
									if (entity instanceof AbstractClientPlayer player) {
										ModifierLayer<IAnimation> animation = ((ModifierLayer<IAnimation>) PlayerAnimationAccess.getPlayerAssociatedData(player)
												.get(new ResourceLocation("ratio_addon", "player_animation")));
										if (animation != null) {
											animation.setAnimation(
													(new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("ratio_addon", "ratio_shash_hold")))));
										}
									}
								}
								if (!world.m_5776_()) {
									// The message goes out only for players on a server level.
									// Each connection that passes the filter below receives the
									// animation name and the entity's m_19879_ value.
									if (entity instanceof Player && world instanceof ServerLevel srvLvl_) {
										List<Connection> connections = srvLvl_.m_7654_().m_129919_().m_184193_();
										// Iterating while holding the list's lock keeps other code
										// that locks the same list from changing it during the
										// loop.
										synchronized (connections) {
											Iterator<Connection> iterator = connections.iterator();
											while (iterator.hasNext()) {
												Connection connection = iterator.next();
												if (connection.m_129537_() || !connection.m_129536_())
													continue;
												RatioAddonMod.PACKET_HANDLER.sendTo(
														new SetupAnimationsProcedure.RatioAddonModAnimationMessage(Component.m_237113_("ratio_shash_hold"), entity.m_19879_(), true), connection,
														NetworkDirection.PLAY_TO_CLIENT);
											}
										}
									}
								}
							}
						} else {
							// Same send as the right-arm branch, naming ratio_shash_hold_left
							// instead.
							if (!world.m_5776_()) {
								if (world.m_5776_()) {
									if (entity instanceof AbstractClientPlayer player) {
										ModifierLayer<IAnimation> animation = ((ModifierLayer<IAnimation>) PlayerAnimationAccess.getPlayerAssociatedData(player)
												.get(new ResourceLocation("ratio_addon", "player_animation")));
										if (animation != null) {
											animation.setAnimation(
													(new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("ratio_addon", "ratio_shash_hold_left")))));
										}
									}
								}
								if (!world.m_5776_()) {
									if (entity instanceof Player && world instanceof ServerLevel srvLvl_) {
										List<Connection> connections = srvLvl_.m_7654_().m_129919_().m_184193_();
										synchronized (connections) {
											Iterator<Connection> iterator = connections.iterator();
											while (iterator.hasNext()) {
												Connection connection = iterator.next();
												if (connection.m_129537_() || !connection.m_129536_())
													continue;
												RatioAddonMod.PACKET_HANDLER.sendTo(
														new SetupAnimationsProcedure.RatioAddonModAnimationMessage(Component.m_237113_("ratio_shash_hold_left"), entity.m_19879_(), true), connection,
														NetworkDirection.PLAY_TO_CLIENT);
											}
										}
									}
								}
							}
						}
						{
							// isRatioSlash is true while a charge is building and is cleared again
							// below when the charge completes.
							boolean _setval = true;
							entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.isRatioSlash = _setval;
								capability.syncPlayerVariables(entity);
							});
						}
						{
							// The new count is read before the write. If the capability is
							// missing, the read comes from a fresh PlayerVariables and the write
							// is skipped, so the count does not advance.
							double _setval = (entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new RatioAddonModVariables.PlayerVariables())).ratioSegment + 1;
							entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.ratioSegment = _setval;
								capability.syncPlayerVariables(entity);
							});
						}
						{
							// A timer of 1 sends the next call to the countdown branch, so a
							// segment is added at most on every other call.
							double _setval = 1;
							entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.ratioTimer = _setval;
								capability.syncPlayerVariables(entity);
							});
						}
						// At 10 or more segments the charge completes. Further calls are locked
						// via simpleCheck, a multiplier is chosen, the segment is reset and the
						// slash fires.
						if ((entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new RatioAddonModVariables.PlayerVariables())).ratioSegment >= 10) {
							// Set before the slash fires, so any call made during
							// AbilitySlashProcedure already returns at the simpleCheck test.
							entity.getPersistentData().m_128379_("simpleCheck", true);
							{
								if ((entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new RatioAddonModVariables.PlayerVariables())).ratioSegment != 5
										&& (entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new RatioAddonModVariables.PlayerVariables())).ratioSegment < 7) {
									double _setval = 1 + ((entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new RatioAddonModVariables.PlayerVariables())).ratioSegment - 1)
											/ 10;
									entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
										capability.ratioMult = _setval;
										capability.syncPlayerVariables(entity);
									});
								} else if ((entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new RatioAddonModVariables.PlayerVariables())).ratioSegment == 8) {
									double _setval = 1.5;
									entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
										capability.ratioMult = _setval;
										capability.syncPlayerVariables(entity);
									});
								} else if ((entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new RatioAddonModVariables.PlayerVariables())).ratioSegment == 9) {
									double _setval = 1.4;
									entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
										capability.ratioMult = _setval;
										capability.syncPlayerVariables(entity);
									});
								} else if ((entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new RatioAddonModVariables.PlayerVariables())).ratioSegment == 5) {
									double _setval = 1.75;
									entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
										capability.ratioMult = _setval;
										capability.syncPlayerVariables(entity);
									});
								} else {
									// The segment is at least 10 on entry. At exactly 10, for
									// example, 10 < 7 fails and 10 matches none of 8, 9 or 5, so
									// this branch sets ratioMult to 2.
									double _setval = 2;
									entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
										capability.ratioMult = _setval;
										capability.syncPlayerVariables(entity);
									});
								}
							}
							{
								// The segment is zeroed now and again in the queued reset.
								double _setval = 0;
								entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
									capability.ratioSegment = _setval;
									capability.syncPlayerVariables(entity);
								});
							}
							{
								// ratioSetted is true only for the window until the queued work
								// below runs. During that window, a call passing the timer check
								// takes the clearing branch above instead.
								boolean _setval = true;
								entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
									capability.ratioSetted = _setval;
									capability.syncPlayerVariables(entity);
								});
							}
							{
								// isRatioSlash and barDirSwap are both cleared here, so a new
								// charge starts with both false.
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
							// The reset runs later through queueServerWork with a delay argument
							// of 5. Until then, ratioSetted stays true and ratioMult keeps the
							// chosen value. The lambda captures this entity, so the reset still
							// writes to its capability after this call returns.
							RatioAddonMod.queueServerWork(5, () -> {
								{
									double _setval = 0;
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
							// Runs after the state above is written and before the queued reset.
							// During this call, ratioMult holds the chosen value, the segment is 0
							// and ratioSetted is true.
							AbilitySlashProcedure.execute(world, x, y, z, entity);
						}
					}
				} else {
					{
						// Countdown branch: a timer of 1 becomes 0 here, so the following call can
						// add a segment.
						double _setval = (entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new RatioAddonModVariables.PlayerVariables())).ratioTimer - 1;
						entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.ratioTimer = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
				}
			} else {
				// Without a sword or axe in the main hand, only the action-bar message is
				// sent. The energy check has already passed, and no ability state changes.
				// The message is sent through a command, so it only goes out when the same
				// level check used for reading scores passes and a server is present.
				if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null) {
					// @s targets the command source entity, so the player's display name never becomes part of the command
					entity.m_20194_().m_129892_().m_230957_(
							new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(), entity.m_9236_() instanceof ServerLevel ? (ServerLevel) entity.m_9236_() : null, 4,
									entity.m_7755_().getString(), entity.m_5446_(), entity.m_9236_().m_7654_(), entity),
							"/title @s actionbar \"You need a weapon to use this ability!\"");
				}
			}
		}
	}
}
