/*
 * Sends six commands in order, SetAbility1 through SetAbility6, and each one names one Ratio
 * ability. Every command runs through the server's dispatcher with the entity itself as the
 * source, so the @s selector targets that entity.
 */
package com.zenmevio.ratioaddon.procedures;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

public class AbiltiesNamesProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// This guard is repeated before each command. It skips the command when m_5776_() on the
		// entity's level is true or when m_20194_() is null.
		if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null) {
			// The CommandSourceStack is built at permission level 4 from the entity's position,
			// rotation, level, name, display name and server. The command therefore runs as the
			// entity with the highest operator level.
			entity.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(),
					entity.m_20155_(),
					entity.m_9236_() instanceof ServerLevel ? (ServerLevel) entity.m_9236_() : null, 4,
					entity.m_7755_().getString(), entity.m_5446_(), entity.m_9236_().m_7654_(), entity),
					"/zenmevio Addon SetAbility1 @s 4 Ratio Slash");
		}
		if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null) {
			entity.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(),
					entity.m_20155_(),
					entity.m_9236_() instanceof ServerLevel ? (ServerLevel) entity.m_9236_() : null, 4,
					entity.m_7755_().getString(), entity.m_5446_(), entity.m_9236_().m_7654_(), entity),
					"/zenmevio Addon SetAbility2 @s 4 Ratio Dash");
		}
		if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null) {
			// The number after @s differs per command (4, 4, 5, 0, 5, 0 in order) and is passed
			// through as written.
			entity.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(),
					entity.m_20155_(),
					entity.m_9236_() instanceof ServerLevel ? (ServerLevel) entity.m_9236_() : null, 4,
					entity.m_7755_().getString(), entity.m_5446_(), entity.m_9236_().m_7654_(), entity),
					"/zenmevio Addon SetAbility3 @s 5 Collapse");
		}
		if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null) {
			entity.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(),
					entity.m_20155_(),
					entity.m_9236_() instanceof ServerLevel ? (ServerLevel) entity.m_9236_() : null, 4,
					entity.m_7755_().getString(), entity.m_5446_(), entity.m_9236_().m_7654_(), entity),
					"/zenmevio Addon SetAbility4 @s 0 Apply Ratio");
		}
		if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null) {
			entity.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(),
					entity.m_20155_(),
					entity.m_9236_() instanceof ServerLevel ? (ServerLevel) entity.m_9236_() : null, 4,
					entity.m_7755_().getString(), entity.m_5446_(), entity.m_9236_().m_7654_(), entity),
					"/zenmevio Addon SetAbility5 @s 5 Cut");
		}
		if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null) {
			entity.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(),
					entity.m_20155_(),
					entity.m_9236_() instanceof ServerLevel ? (ServerLevel) entity.m_9236_() : null, 4,
					entity.m_7755_().getString(), entity.m_5446_(), entity.m_9236_().m_7654_(), entity),
					"/zenmevio Addon SetAbility6 @s 0 \u00a7bRevealing One's Hand");
		}
	}
}
