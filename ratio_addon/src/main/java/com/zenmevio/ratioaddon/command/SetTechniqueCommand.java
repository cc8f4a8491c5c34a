/*
 * Registers a chain of literal commands ending in a "name" argument built by EntityArgument. On
 * execution, it passes the context and an acting entity to
 * SetTechniqueBasedOnCommandProcedure.execute. When the source has no entity and the level is a
 * ServerLevel, a fake player stands in as the actor.
 */
package com.zenmevio.ratioaddon.command;

import com.zenmevio.ratioaddon.procedures.SetTechniqueBasedOnCommandProcedure;

import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class SetTechniqueCommand {
	@SubscribeEvent
	public static void registerCommand(RegisterCommandsEvent event) {
		// Full path is "zenmevio SetTechnique Ratio <name>", allowed at permission level 2 or
		// above.
		event.getDispatcher().register(Commands.m_82127_("zenmevio").requires(s -> s.m_6761_(2))
				.then(Commands.m_82127_("SetTechnique").then(Commands.m_82127_("Ratio").then(Commands.m_82129_("name", EntityArgument.m_91466_()).executes(arguments -> {
					// The level is only read to decide whether the fake-player fallback is
					// possible.
					Level world = arguments.getSource().getUnsidedLevel();
					Entity entity = arguments.getSource().m_81373_();
					// Without an entity source, run as a fake player
					if (entity == null && world instanceof ServerLevel _servLevel)
						entity = FakePlayerFactory.getMinecraft(_servLevel);
					// With no source entity and no ServerLevel, null is passed on as the entity.
					SetTechniqueBasedOnCommandProcedure.execute(arguments, entity);
					// The command always returns 0, regardless of what the procedure changed.
					return 0;
				})))));
	}
}
