// Stand-in for Minecraft's Connection: the link between the one client and its player on the server. It is
// remote, as on a dedicated server, and stays open.
package net.minecraft.network;

import net.minecraft.server.level.ServerPlayer;

public class Connection {
	public final ServerPlayer player;

	public Connection(ServerPlayer player) {
		this.player = player;
	}

	public boolean m_129537_() {
		return false;
	}

	public boolean m_129536_() {
		return true;
	}
}
