/*
 * Registers a testui command that takes a Segment number from 0 to 10 and a Setted boolean, then
 * passes the parsed context and an acting entity to RatioBarTestProcedure. If the command has no
 * source entity and runs on a server level, a fake player takes its place.
 */
package com.zenmevio.ratioaddon.command;

import com.zenmevio.ratioaddon.procedures.RatioBarTestProcedure;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.DoubleArgumentType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class TestUICommand {
	@SubscribeEvent
	public static void registerCommand(RegisterCommandsEvent event) {
		event.getDispatcher()
				.register(Commands.m_82127_("testui").requires(s -> s.m_6761_(4))
						.then(Commands.m_82129_("Segment", DoubleArgumentType.doubleArg(0, 10))

								.then(Commands.m_82129_("Setted", BoolArgumentType.bool()).executes((arguments) -> {
									Level world = arguments.getSource().getUnsidedLevel();
									Entity entity = arguments.getSource().m_81373_();
									// The entity stays null when there is no source entity and the
									// level is not a ServerLevel, and the procedure then receives
									// null.
									if (entity == null && world instanceof ServerLevel _servLevel)
										entity = FakePlayerFactory.getMinecraft(_servLevel);
									RatioBarTestProcedure.execute(arguments, entity);
									return 0;
								}))));
	}
}
