/*
 * Runs one activation of a segment-charging ability for an entity, acting only on the server side.
 * It reads two numbers by running datapack commands and capturing their printed text. It goes on
 * only if the second number is at least 35 plus 0.6 times the first and the entity holds a sword
 * or axe. Progress is kept in the player-variables capability together with a persistent
 * simpleCheck flag, and each capability write is followed by syncPlayerVariables. Calls made while
 * ratioTimer is 0 add a segment and broadcast a dash animation; at ten segments ratioMult is set,
 * state is reset, a delayed task restores defaults and AbilityDashProcedure runs.
 */
package com.zenmevio.ratioaddon.procedures;

import com.zenmevio.ratioaddon.RatioAddonMod;
import com.zenmevio.ratioaddon.network.RatioAddonModVariables;

import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationRegistry;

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

public class Ability2Procedure {
	/**
	 * Reads of the capability fall back to a fresh PlayerVariables when the entity has none, so
	 * they see default values, while ifPresent writes do nothing in that case.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null)
			entity.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(), entity.m_9236_() instanceof ServerLevel _l ? _l : null, 4,
					entity.m_7755_().getString(), entity.m_5446_(), entity.m_9236_().m_7654_(), entity), "" + (entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new RatioAddonModVariables.PlayerVariables())).isRatioDash);
		// The cost check: for example, an Output of 50 gives 35 + 50 * 0.6 = 65, so CursedEnegry
		// must be at least 65. On the client both reads return 0, so the test is 35 <= 0, which
		// fails, and nothing below runs there.
		if (35 + new Object() {
			// Text that does not parse as a double, including the empty string returned when no
			// command ran, becomes 0 instead of throwing.
			public double convert(String str) {
				try {
					return Double.parseDouble(str.trim());
				} catch (Exception e) {
				}
				return 0;
			}
		}.convert(new Object() {
			// Runs cmd as the entity with permission level 4 and returns everything the command
			// printed, as one string.
			public String getResult(Entity _ent, String cmd) {
				java.lang.StringBuilder _retval = new java.lang.StringBuilder();
				if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
					// Every message the command sends to this source is appended to _retval, which
					// is how the printed value is captured.
					CommandSource stringConsumer = new CommandSource() {
						public void m_213846_(Component message) {
							_retval.append(message.getString());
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
							new CommandSourceStack(stringConsumer, _ent.m_20182_(), _ent.m_20155_(), _ent.m_9236_() instanceof ServerLevel _l ? _l : null, 4, _ent.m_7755_().getString(), _ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent), cmd);
				}
				return _retval.toString();
			}
		}.getResult(entity, "/zenmevio Datapack ReturnAndPrint @s Output")) * 0.6 <= new Object() {
			public double convert(String str) {
				try {
					return Double.parseDouble(str.trim());
				} catch (Exception e) {
				}
				return 0;
			}
		}.convert(new Object() {
			public String getResult(Entity _ent, String cmd) {
				java.lang.StringBuilder _retval = new java.lang.StringBuilder();
				if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
					CommandSource stringConsumer = new CommandSource() {
						public void m_213846_(Component message) {
							_retval.append(message.getString());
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
							new CommandSourceStack(stringConsumer, _ent.m_20182_(), _ent.m_20155_(), _ent.m_9236_() instanceof ServerLevel _l ? _l : null, 4, _ent.m_7755_().getString(), _ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent), cmd);
				}
				return _retval.toString();
			}
		}.getResult(entity, "/zenmevio Datapack ReturnAndPrint @s CursedEnegry"))) {
			// True when the held item is neither a SwordItem nor an AxeItem. A non-living entity
			// is treated as holding the empty stack, so it gets the action-bar message.
			if (
			!((((entity instanceof LivingEntity _living ? _living.m_21205_() : ItemStack.f_41583_).m_41720_()) instanceof SwordItem)
					|| (((entity instanceof LivingEntity _living ? _living.m_21205_() : ItemStack.f_41583_).m_41720_()) instanceof AxeItem))) {
				if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null)
					entity.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(), entity.m_9236_() instanceof ServerLevel _l ? _l : null, 4,
							entity.m_7755_().getString(), entity.m_5446_(), entity.m_9236_().m_7654_(), entity), "/title @s actionbar \"You need a weapon to use this ability!\"");
			} else {
				// Once simpleCheck is set true after a full charge, every later call stops here,
				// because nothing below clears it.
				if (entity.getPersistentData().m_128471_("simpleCheck") == false) {
					// ratioTimer works as a one-call cooldown. A segment sets it to 1, the next
					// call only lowers it back to 0, and the call after that can add a segment
					// again, so segments are added on every other call.
					if ((entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new RatioAddonModVariables.PlayerVariables())).ratioTimer == 0) {
						// When a charge is already marked set, this call only clears ratioSetted,
						// ratioFailed and ratioSegment, and adds no segment.
						if ((entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new RatioAddonModVariables.PlayerVariables())).ratioSetted) {
							{
								boolean _setval = false;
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
							// The animation name depends on the arm value: RIGHT gets ratio_dash,
							// and any other value, or a non-living entity, gets ratio_dash_left.
							if (entity instanceof LivingEntity _livingEntity && _livingEntity.m_5737_() == HumanoidArm.RIGHT) {
								if (!world.m_5776_()) {
									if (world.m_5776_() && entity instanceof AbstractClientPlayer player) {
										ModifierLayer<IAnimation> animationcap = (ModifierLayer<IAnimation>) PlayerAnimationAccess.getPlayerAssociatedData(player)
												.get(new ResourceLocation("ratio_addon", "player_animation"));
										if (animationcap != null)
											animationcap.setAnimation(
													new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("ratio_addon", "ratio_dash"))));
									}
									if (!world.m_5776_()) {
										if (entity instanceof Player && world instanceof ServerLevel _level) {
											// The loop holds the list's lock, so the list is not
											// walked while other code that locks it is changing
											// it.
											List<Connection> connections = _level.m_7654_().m_129919_().m_184193_();
											synchronized (connections) {
												for (Connection connection : connections) {
													// Packets go only to connections that are open and
													// no longer connecting, meaning every client,
													// including the caster's.
													if (!connection.m_129537_() && connection.m_129536_()) {
														// Each message carries the animation name, the
														// caster's entity id and true, so that every client
														// can play the dash on that entity.
														RatioAddonMod.PACKET_HANDLER.sendTo(
																new SetupAnimationsProcedure.RatioAddonModAnimationMessage(Component.m_237113_("ratio_dash"), entity.m_19879_(), true), connection,
																NetworkDirection.PLAY_TO_CLIENT);
													}
												}
											}
										}
									}
								}
							} else {
								if (!world.m_5776_()) {
									if (world.m_5776_() && entity instanceof AbstractClientPlayer player) {
										ModifierLayer<IAnimation> animationcap = (ModifierLayer<IAnimation>) PlayerAnimationAccess.getPlayerAssociatedData(player)
												.get(new ResourceLocation("ratio_addon", "player_animation"));
										if (animationcap != null)
											animationcap.setAnimation(
													new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("ratio_addon", "ratio_dash_left"))));
									}
									if (!world.m_5776_()) {
										if (entity instanceof Player && world instanceof ServerLevel _level) {
											List<Connection> connections = _level.m_7654_().m_129919_().m_184193_();
											synchronized (connections) {
												for (Connection connection : connections) {
													if (!connection.m_129537_() && connection.m_129536_()) {
														RatioAddonMod.PACKET_HANDLER.sendTo(new SetupAnimationsProcedure.RatioAddonModAnimationMessage(
																Component.m_237113_("ratio_dash_left"), entity.m_19879_(), true), connection,
																NetworkDirection.PLAY_TO_CLIENT);
													}
												}
											}
										}
									}
								}
							}
							{
								// isRatioDash stays true while segments are being gathered, and is
								// cleared only when the charge completes.
								boolean _setval = true;
								entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
									capability.isRatioDash = _setval;
									capability.syncPlayerVariables(entity);
								});
							}
							{
								// The new count is read back before it is written, so a count of 9
								// becomes 10 and triggers the completion branch below.
								double _setval = (entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new RatioAddonModVariables.PlayerVariables())).ratioSegment
										+ 1;
								entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
									capability.ratioSegment = _setval;
									capability.syncPlayerVariables(entity);
								});
							}
							{
								// Setting the timer to 1 makes the next call take the decrement
								// branch instead of adding another segment.
								double _setval = 1;
								entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
									capability.ratioTimer = _setval;
									capability.syncPlayerVariables(entity);
								});
							}
							// Ten accumulated segments complete the charge. The count is cleared
							// after the multiplier is chosen from it.
							if ((entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new RatioAddonModVariables.PlayerVariables())).ratioSegment >= 10) {
								// Set before the multiplier is chosen, so that no later call can
								// add segments or complete another charge.
								entity.getPersistentData().m_128379_("simpleCheck", true);
								if ((entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new RatioAddonModVariables.PlayerVariables())).ratioSegment != 5
										&& (entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new RatioAddonModVariables.PlayerVariables())).ratioSegment < 7) {
									{
										double _setval = 1 + ((entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new RatioAddonModVariables.PlayerVariables())).ratioSegment - 1)
												/ 10;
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
										double _setval = 2;
										entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
											capability.ratioMult = _setval;
											capability.syncPlayerVariables(entity);
										});
									}
								}
								{
									// Completion state: the segment count is cleared, ratioSetted
									// is marked, isRatioDash and barDirSwap are turned off, and
									// all of this is synced before the delayed reset is queued.
									double _setval = 0;
									entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
										capability.ratioSegment = _setval;
										capability.syncPlayerVariables(entity);
									});
								}
								{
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
								// After a delay of 20 passed to queueServerWork, this clears the
								// segment count and ratioSetted again and returns ratioMult to 1.
								// The multiplier chosen above is therefore only in force until
								// then.
								RatioAddonMod.queueServerWork(20, () -> {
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
								// Runs within the same call, after ratioMult and the completion
								// flags have been written and synced.
								AbilityDashProcedure.execute(world, x, y, z, entity);
							}
						}
					} else {
						{
							// Counts the cooldown down by one. Because a segment always sets the
							// timer to 1, this brings it back to 0, so the next call can act.
							double _setval = (entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new RatioAddonModVariables.PlayerVariables())).ratioTimer - 1;
							entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.ratioTimer = _setval;
								capability.syncPlayerVariables(entity);
							});
						}
					}
				}
			}
		}
	}
}
