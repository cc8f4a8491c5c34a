// Stand-in for Minecraft's ServerPlayer: what it is told reaches the client over its connection.
package net.minecraft.server.level;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
	public ServerGamePacketListenerImpl f_8906_;
	private final int permissionLevel;

	public ServerPlayer(ServerLevel level, String name, int permissionLevel) {
		super(level, name);
		this.permissionLevel = permissionLevel;
	}

	@Override
	protected int m_8088_() {
		return permissionLevel;
	}

	@Override
	public void m_213846_(Component message) {
		m_5661_(message, false);
	}

	@Override
	public void m_5661_(Component message, boolean actionBar) {
		if (f_8906_ != null && f_8906_.f_9742_ == Minecraft.m_91087_().connection)
			Minecraft.m_91087_().receive((actionBar ? "[action bar] " : "") + message.getString());
	}

	/**
	 * Always true here; the game's player takes success feedback only while the
	 * sendCommandFeedback rule is on.
	 */
	@Override
	public boolean m_6999_() {
		return true;
	}

	@Override
	public boolean m_7028_() {
		return true;
	}
}
