/*
 * Runs an ability for an entity when a Focus value, read back as text from a zenmevio command, is
 * above 0. If isApplyRatio is false, it casts along the entity's look direction, marks the first
 * entity found that is neither an item nor the caster, stores that target in the caster's player
 * variables, then sets a cooldown and may spend a focus token. If isApplyRatio is already true, it
 * queues a deferred step that counts down ratioTimer and moves a bouncing ratioSegment counter.
 * All shared state lives in the caster's PLAYER_VARIABLES_CAPABILITY, and each write is followed
 * by syncPlayerVariables.
 */
package com.zenmevio.ratioaddon.procedures;

import com.zenmevio.ratioaddon.RatioAddonMod;
import com.zenmevio.ratioaddon.init.RatioAddonModMobEffects;
import com.zenmevio.ratioaddon.network.RatioAddonModVariables;

import java.text.DecimalFormat;
import java.util.Comparator;
import java.util.List;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Ability4Procedure {
	/**
	 * A null entity returns at once. Each read uses orElse with a new PlayerVariables, so a
	 * missing capability reads as that fresh instance while every ifPresent write is skipped.
	 */
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		double nDistance = 0;
		double rayZ = 0;
		double nMaxDistance = 0;
		double rayY = 0;
		double rayX = 0;
		// Counts targets marked in this call; it never exceeds 1 because marking only happens
		// while it is 0.
		double amount = 0;
		// Focus arrives as text: the command's replies are trimmed and parsed as a double, and any
		// text that fails to parse yields 0, so only a parsed value above 0 lets the ability
		// proceed.
		if (new Object() {
			double convert(String s) {
				try {
					return Double.parseDouble(s.trim());
				} catch (Exception e) {
				}
				return 0;
			}
		}.convert(new Object() {
			public String getResult(Entity _ent, String _cmd) {
				StringBuilder _retval = new StringBuilder();
				// The command only runs when m_5776_ is false and m_20194_ is non-null; otherwise
				// nothing is appended and the conversion yields 0.
				if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
					// Capture source: each component the command sends back is appended as plain
					// text to _retval, which is how the printed Focus value reaches the parser.
					CommandSource _csrc = new CommandSource() {
						public void m_213846_(Component chatComponent) {
							_retval.append(chatComponent.getString());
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
					// Runs at permission level 4 with this entity as the source, so @s in the
					// command selects it.
					_ent.m_20194_().m_129892_().m_230957_(new CommandSourceStack(_csrc, _ent.m_20182_(), _ent.m_20155_(), _ent.m_9236_() instanceof ServerLevel _sl ? _sl : null, 4,
							_ent.m_7755_().getString(), _ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent),
							_cmd);
				}
				return _retval.toString();
			}
		}.getResult(entity, "/zenmevio Datapack ReturnAndPrint @s Focus")) > 0) {
			// False means no target is held yet; ratioFailed is cleared before the search starts.
			if ((entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new RatioAddonModVariables.PlayerVariables())).isApplyRatio == false) {
				{
					boolean _setval = false;
					entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.ratioFailed = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				// nDistance starts at 0 and grows by 1 at the end of each step, so the 32 steps
				// probe distances 0 through 31.
				nMaxDistance = 32;
				// Step along the look ray one block at a time, searching for a target at each hit block
				for (int index0 = 0; index0 < (int) nMaxDistance; index0++) {
					// The same ClipContext is rebuilt three times, each time reading one
					// coordinate of the hit result; together they form _center.
					rayX = entity.m_9236_().m_45547_(
							new ClipContext(entity.m_20299_(1f), entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(nDistance)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity))
							.m_82425_().m_123341_();
					rayY = entity.m_9236_().m_45547_(
							new ClipContext(entity.m_20299_(1f), entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(nDistance)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity))
							.m_82425_().m_123342_();
					rayZ = entity.m_9236_().m_45547_(
							new ClipContext(entity.m_20299_(1f), entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(nDistance)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity))
							.m_82425_().m_123343_();
					{
						final Vec3 _center = new Vec3(rayX, rayY, rayZ);
						// The predicate accepts everything, and filtering happens below. Results
						// are sorted ascending by m_20238_ against _center, so ties between nearby
						// entities resolve in that order.
						List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(0.5), e -> true).stream()
								.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
						for (Entity entityiterator : _entfound) {
							// After one target is marked, amount stays 1 for the rest of this list
							// and all later steps, so only the first qualifying entity along the
							// ray is taken.
							if (amount == 0) {
								if (!(entityiterator instanceof ItemEntity) && entityiterator != entity) {
									// Duration 300, amplifier 0, ambient and visible both true.
									// Only a LivingEntity receives the effect, but a non-living
									// entity is still tagged and chosen as the target.
									if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
										_entity.m_7292_(new MobEffectInstance(RatioAddonModMobEffects.RATIO.get(), 300, 0, true, true));
									// Links the target back to the caster by storing the caster's
									// m_20149_ string under ratioOwner in the target's persistent
									// data.
									entityiterator.getPersistentData().m_128359_("ratioOwner", entity.m_20149_());
									amount = amount + 1;
									// Focus is queried again after marking. Example: a Focus of 2
									// sets cooldown 5 with no token cost; a Focus of 1 sets
									// cooldown 45 and adds -1 focus tokens.
									if (new Object() {
										double convert(String s) {
											try {
												return Double.parseDouble(s.trim());
											} catch (Exception e) {
											}
											return 0;
										}
									}.convert(new Object() {
										public String getResult(Entity _ent, String _cmd) {
											StringBuilder _retval = new StringBuilder();
											if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
												CommandSource _csrc = new CommandSource() {
													public void m_213846_(Component chatComponent) {
														_retval.append(chatComponent.getString());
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
												_ent.m_20194_().m_129892_().m_230957_(new CommandSourceStack(_csrc, _ent.m_20182_(), _ent.m_20155_(), _ent.m_9236_() instanceof ServerLevel _sl ? _sl : null, 4,
														_ent.m_7755_().getString(), _ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent),
														_cmd);
											}
											return _retval.toString();
										}
									}.getResult(entity, "/zenmevio Datapack ReturnAndPrint @s Focus")) > 1) {
										// These commands run through CommandSource.f_80164_
										// instead of the capture source, so their replies are not
										// collected.
										if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null)
											entity.m_20194_().m_129892_().m_230957_(
													new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(), entity.m_9236_() instanceof ServerLevel _sl ? _sl : null, 4,
															entity.m_7755_().getString(), entity.m_5446_(), entity.m_9236_().m_7654_(), entity),
													"/zenmevio Addon SetCooldown 5");
									} else {
										if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null)
											entity.m_20194_().m_129892_().m_230957_(
													new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(), entity.m_9236_() instanceof ServerLevel _sl ? _sl : null, 4,
															entity.m_7755_().getString(), entity.m_5446_(), entity.m_9236_().m_7654_(), entity),
													"/zenmevio Addon SetCooldown 45");
										if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null)
											entity.m_20194_().m_129892_().m_230957_(
													new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(), entity.m_9236_() instanceof ServerLevel _sl ? _sl : null, 4,
															entity.m_7755_().getString(), entity.m_5446_(), entity.m_9236_().m_7654_(), entity),
													"/zenmevio Addon AddFocusTokens @s -1");
									}
									// The target's m_20149_ string becomes ratioEntityUUID, and
									// isApplyRatio turns true, so the next call with Focus above 0
									// takes the deferred branch instead of searching.
									String _ratioEntityUUID = entityiterator.m_20149_();
									entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
										capability.ratioEntityUUID = _ratioEntityUUID;
										capability.syncPlayerVariables(entity);
									});
									{
										boolean _setval = true;
										entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
											capability.isApplyRatio = _setval;
											capability.syncPlayerVariables(entity);
										});
									}
								}
							}
						}
					}
					nDistance = nDistance + 1;
				}
				amount = 0;
			} else {
				// The work is handed to RatioAddonMod.queueServerWork with a delay argument of 1,
				// and all values are re-read when it runs rather than now.
				RatioAddonMod.queueServerWork(1, () -> {
					// The timer gates the segment: at 0 the segment moves and the timer becomes 1,
					// and the next run counts it back to 0, so the segment moves on every second
					// run. Example: timer 0 moves the segment, timer 1 is decremented, then timer
					// 0 moves it again.
					if ((entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new RatioAddonModVariables.PlayerVariables())).ratioTimer == 0) {
						// A pending ratioSetted is consumed instead of moving the segment: the
						// flag clears and the segment drops to 0. On the next zero-timer run, 0
						// counts as 1 or below, so the segment goes to 1.
						if ((entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new RatioAddonModVariables.PlayerVariables())).ratioSetted == true) {
							{
								boolean _setval = false;
								entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
									capability.ratioSetted = _setval;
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
							{
								double _setval = 1;
								entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
									capability.ratioTimer = _setval;
									capability.syncPlayerVariables(entity);
								});
							}
							// The segment bounces between 1 and 9
							if ((entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new RatioAddonModVariables.PlayerVariables())).ratioSegment >= 9) {
								{
									boolean _setval = true;
									entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
										capability.barDirSwap = _setval;
										capability.syncPlayerVariables(entity);
									});
								}
							} else if ((entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new RatioAddonModVariables.PlayerVariables())).ratioSegment <= 1) {
								{
									boolean _setval = false;
									entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
										capability.barDirSwap = _setval;
										capability.syncPlayerVariables(entity);
									});
								}
							}
							if ((entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new RatioAddonModVariables.PlayerVariables())).barDirSwap == true) {
								{
									double _setval = (entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new RatioAddonModVariables.PlayerVariables())).ratioSegment - 1;
									entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
										capability.ratioSegment = _setval;
										capability.syncPlayerVariables(entity);
									});
								}
							} else {
								{
									double _setval = (entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new RatioAddonModVariables.PlayerVariables())).ratioSegment + 1;
									entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
										capability.ratioSegment = _setval;
										capability.syncPlayerVariables(entity);
									});
								}
							}
						}
					} else {
						{
							// Any nonzero timer counts down by 1 per run until it reaches 0.
							double _setval = (entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new RatioAddonModVariables.PlayerVariables())).ratioTimer - 1;
							entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.ratioTimer = _setval;
								capability.syncPlayerVariables(entity);
							});
						}
					}
				});
			}
		}
		// Runs whatever the Focus result. The ratioTimer value, formatted with the "#" pattern,
		// which rounds it to a whole number with no decimals, is passed as the command text
		// through CommandSource.f_80164_.
		if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null)
			entity.m_20194_().m_129892_().m_230957_(
					new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(), entity.m_9236_() instanceof ServerLevel _sl ? _sl : null, 4, entity.m_7755_().getString(),
							entity.m_5446_(), entity.m_9236_().m_7654_(), entity),
					(new DecimalFormat("#").format((entity.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new RatioAddonModVariables.PlayerVariables())).ratioTimer)));
	}
}
