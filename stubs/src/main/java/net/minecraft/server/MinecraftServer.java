// Stand-in for Minecraft's dedicated server: one level, its connections, its game rules and its commands.
package net.minecraft.server;

import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.network.ServerConnectionListener;
import net.minecraft.world.level.GameRules;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class MinecraftServer {
	private final GameRules gameRules = new GameRules();
	private final ServerLevel level = new ServerLevel(this);
	private final ServerConnectionListener connection = new ServerConnectionListener();
	private final Commands commands = new Commands();

	public Commands m_129892_() {
		return commands;
	}

	public ServerConnectionListener m_129919_() {
		return connection;
	}

	public ServerLevel m_129783_() {
		return level;
	}

	public GameRules m_129900_() {
		return gameRules;
	}

	/**
	 * Ticks only the one level; the game's tick also handles connections and every dimension.
	 */
	public void tick() {
		MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
		level.tick();
		MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
	}
}
