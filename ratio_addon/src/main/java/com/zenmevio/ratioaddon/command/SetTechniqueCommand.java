package com.zenmevio.ratioaddon.command;

import com.zenmevio.ratioaddon.procedures.SetTechniqueBasedOnCommandProcedure;

import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.core.Direction;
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
					Level world = arguments.getSource().getUnsidedLevel();
					double x = arguments.getSource().m_81371_().m_7096_();
					double y = arguments.getSource().m_81371_().m_7098_();
					double z = arguments.getSource().m_81371_().m_7094_();
					Entity entity = arguments.getSource().m_81373_();
					// Stays DOWN only if no entity source exists and the level is not a
					// ServerLevel.
					Direction direction = Direction.DOWN;
					// Without an entity source, run as a fake player
					if (entity == null && world instanceof ServerLevel _servLevel)
						entity = FakePlayerFactory.getMinecraft(_servLevel);
					if (entity != null)
						direction = entity.m_6350_();
					// The procedure receives the command context, so it reads "name" itself rather
					// than from this lambda.
					SetTechniqueBasedOnCommandProcedure.execute(arguments, entity);
					// Returns 0 whatever the procedure did.
					return 0;
				})))));
	}
}
