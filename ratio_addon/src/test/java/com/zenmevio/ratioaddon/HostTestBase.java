package com.zenmevio.ratioaddon;

import com.zenmevio.ratioaddon.network.RatioAddonModVariables;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.monster.Zombie;
import standin.Host;
import zenmevio.network.ZenmevioModVariables;

/**
 * Each test gets a new stand-in server with Dev joined; the mod is loaded once, as the console loads it.
 */
abstract class HostTestBase {
	protected Host host;
	protected ServerPlayer dev;

	@BeforeEach
	void startHost() throws Exception {
		host = Host.start();
		dev = host.dev;
	}

	@AfterEach
	void releaseKeys() {
		// Keys left down by hold() are released, with one tick so the release is processed.
		host.client.keyMappings.forEach(key -> key.m_7249_(false));
		host.tick(1);
	}

	/** Runs a command typed by Dev and returns what reached Dev. */
	protected List<String> run(String command) {
		int before = host.client.received.size();
		host.command(command);
		// The list is copied because subList is a view of the live list, which keeps growing.
		return new ArrayList<>(host.client.received.subList(before, host.client.received.size()));
	}

	protected RatioAddonModVariables.PlayerVariables ratio() {
		// Gives null, not an exception, when Dev lacks the capability.
		return dev.getCapability(RatioAddonModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
	}

	protected ZenmevioModVariables.PlayerVariables base() {
		return dev.getCapability(ZenmevioModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
	}

	protected void setBase(String variable, Object value) {
		// The value goes into the command as typed, so a string value needs its own quotes.
		run("/data modify entity @s ForgeCaps.zenmevio:player_variables." + variable + " set value " + value);
	}

	/** A zombie standing on Dev's look line (Dev looks along +z from 0.5 64 0.5). */
	protected Zombie zombieAt(int z) {
		return EntityType.f_20501_.m_262496_(host.level, new BlockPos(0, 64, z), MobSpawnType.COMMAND);
	}

	protected void hold(String key, int ticks) {
		host.key(key).m_7249_(true);
		host.tick(ticks);
	}

	protected void release(String key) {
		host.key(key).m_7249_(false);
		host.tick(1);
	}
}
