package com.zenmevio.ratioaddon.command;

import com.zenmevio.ratioaddon.procedures.RatioBarTestProcedure;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.DoubleArgumentType;

import net.minecraft.commands.Commands;
import net.minecraft.core.Direction;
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
		// No requires check, so any source may run it; Segment is limited to 0 through 10 and must
		// come before the boolean Setted.
		event.getDispatcher().register(Commands.m_82127_("testui").then(Commands.m_82129_("Segment", DoubleArgumentType.doubleArg(0, 10)).then(Commands.m_82129_("Setted", BoolArgumentType.bool()).executes(arguments -> {
			Level world = arguments.getSource().getUnsidedLevel();
			double x = arguments.getSource().m_81371_().m_7096_();
			double y = arguments.getSource().m_81371_().m_7098_();
			double z = arguments.getSource().m_81371_().m_7094_();
			Entity entity = arguments.getSource().m_81373_();
			// Direction and coordinates are computed but only the entity reaches the procedure.
			Direction direction = Direction.DOWN;
			// Without an entity source, run as a fake player
			if (entity == null && world instanceof ServerLevel _servLevel)
				entity = FakePlayerFactory.getMinecraft(_servLevel);
			if (entity != null)
				direction = entity.m_6350_();
			RatioBarTestProcedure.execute(arguments, entity);
			// Returns 0 on every run.
			return 0;
		}))));
	}
}
