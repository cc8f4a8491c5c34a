// Stand-in for Minecraft's ServerLevel: the server's one level; each tick ticks its entities.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public class ServerLevel extends Level implements ServerLevelAccessor {
	private final MinecraftServer server;

	public ServerLevel(MinecraftServer server) {
		super(false);
		this.server = server;
	}

	@Override
	public MinecraftServer m_7654_() {
		return server;
	}

	public Entity m_8791_(UUID uuid) {
		for (Entity entity : allEntities())
			if (entity.m_20148_().equals(uuid))
				return entity;
		return null;
	}

	public List<ServerPlayer> m_6907_() {
		List<ServerPlayer> players = new ArrayList<>();
		for (Entity entity : allEntities())
			if (entity instanceof ServerPlayer player)
				players.add(player);
		return players;
	}

	/**
	 * Ticks only entities; the game's level also ticks time, weather, blocks and chunks.
	 */
	public void tick() {
		for (Entity entity : allEntities())
			entity.m_8119_();
	}
}
