// Stand-in for Forge's NetworkEvent: the context a message handler gets. Work runs at once: the stand-in
// host has one thread.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
	public static class Context {
		private final NetworkDirection direction;
		private final ServerPlayer sender;

		public Context(NetworkDirection direction, ServerPlayer sender) {
			this.direction = direction;
			this.sender = sender;
		}

		public NetworkDirection getDirection() {
			return direction;
		}

		public ServerPlayer getSender() {
			return sender;
		}

		public void enqueueWork(Runnable work) {
			work.run();
		}

		/**
		 * Ignored here; Forge records the flag on the context.
		 */
		public void setPacketHandled(boolean handled) {
		}
	}
}
