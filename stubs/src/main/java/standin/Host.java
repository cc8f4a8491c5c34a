// Stand-in host: in one JVM, a dedicated server and the one client connected to it. The mods on the class
// path are loaded once, as Forge would load them; each start then makes a new server with its level and
// commands, and joins the player Dev (permission level 4) with its mirror on the client.
package standin;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.Connection;
import net.minecraft.server.Bootstrap;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class Host {
	private static boolean modsLoaded;
	public final MinecraftServer server;
	public final ServerLevel level;
	public final Minecraft client = Minecraft.m_91087_();
	public final ServerPlayer dev;

	private Host() {
		server = new MinecraftServer();
		level = server.m_129783_();
		dev = join("Dev");
	}

	public static synchronized Host start() throws Exception {
		if (!modsLoaded) {
			Bootstrap.m_135870_();
			ModLoader.loadMods();
			modsLoaded = true;
		}
		return new Host();
	}

	private ServerPlayer join(String name) {
		ServerPlayer player = new ServerPlayer(level, name, 4);
		player.m_6034_(0.5, 64, 0.5);
		Connection connection = new Connection(player);
		player.f_8906_ = new ServerGamePacketListenerImpl(connection, player);
		server.m_129919_().m_184193_().add(connection);
		level.m_7967_(player);
		client.f_91073_ = new ClientLevel();
		LocalPlayer mirror = new LocalPlayer(client.f_91073_, name);
		mirror.m_20234_(player.m_19879_());
		mirror.m_20084_(player.m_20148_());
		mirror.m_6034_(player.m_20185_(), player.m_20186_(), player.m_20189_());
		client.f_91073_.m_7967_(mirror);
		client.f_91074_ = mirror;
		client.connection = connection;
		client.received.clear();
		MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn(mirror));
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
		return player;
	}

	// Runs a command typed by Dev.
	public void command(String line) {
		server.m_129892_().m_230957_(dev.m_20203_(), line);
	}

	// Runs game ticks: the server's, then the client's.
	public void tick(int ticks) {
		// Server and client take turns on one thread here; the game runs them on threads of their
		// own, at 20 ticks a second.
		for (int i = 0; i < ticks; i++) {
			server.tick();
			client.tick();
		}
	}

	public List<String> hud() {
		return client.renderHud();
	}

	// A key mapping by its name or by its English text.
	public KeyMapping key(String name) {
		for (KeyMapping key : client.keyMappings)
			if (key.m_90860_().equals(name) || name.equals(english(key.m_90860_())))
				return key;
		throw new IllegalArgumentException("No key mapping named " + name);
	}

	static String english(String translationKey) {
		String[] parts = translationKey.split("\\.");
		String path = parts.length > 1 ? "assets/" + parts[1] + "/lang/en_us.json" : "";
		try (InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(path)) {
			if (in == null)
				return translationKey;
			JsonObject lang = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
			return lang.has(translationKey) ? lang.get(translationKey).getAsString() : translationKey;
		} catch (java.io.IOException e) {
			return translationKey;
		}
	}
}
