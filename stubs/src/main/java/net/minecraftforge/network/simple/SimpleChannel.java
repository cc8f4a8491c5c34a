// Stand-in for Forge's SimpleChannel: a message goes through its encoder, a buffer and its decoder to its
// handler on the other side: to the one client, or to the server with the client's player as sender.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
	private final Map<Class<?>, Registration<?>> registrations = new HashMap<>();

	public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
			BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
		// The index is ignored and messages are keyed by class, so registering a class again
		// replaces its codecs and handler.
		registrations.put(type, new Registration<>(type, encoder, decoder, handler));
	}

	public void sendToServer(Object message) {
		Connection connection = Minecraft.m_91087_().connection;
		if (connection != null)
			deliver(message, new NetworkEvent.Context(NetworkDirection.PLAY_TO_SERVER, connection.player));
	}

	public void sendTo(Object message, Connection connection, NetworkDirection direction) {
		if (connection == Minecraft.m_91087_().connection)
			deliver(message, new NetworkEvent.Context(direction, null));
	}

	public void send(PacketDistributor.PacketTarget target, Object message) {
		ServerPlayer player = target.player();
		if (player.f_8906_ != null)
			sendTo(message, player.f_8906_.f_9742_, NetworkDirection.PLAY_TO_CLIENT);
	}

	private void deliver(Object message, NetworkEvent.Context context) {
		Registration<?> registration = registrations.get(message.getClass());
		if (registration == null)
			throw new IllegalArgumentException("Message not registered: " + message.getClass().getName());
		registration.deliver(message, context);
	}

	private record Registration<M>(Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
			BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
		void deliver(Object message, NetworkEvent.Context context) {
			FriendlyByteBuf buffer = new FriendlyByteBuf();
			encoder.accept(type.cast(message), buffer);
			// The handler runs before the send call returns, on the sender's thread, not later on
			// the receiving side's network thread as in Forge.
			handler.accept(decoder.apply(buffer), () -> context);
		}
	}
}
