// Stand-in console: starts the host and reads standard input. "/<command>" runs as Dev; "tick [n]" runs n
// game ticks; "press <key>" / "release <key>" hold or let go of a key mapping; "hud" draws one frame and
// prints what was drawn. What reaches Dev (chat, action bar, command failures) is printed after "> ".
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import net.minecraft.client.KeyMapping;

public class Console {
	public static void main(String[] args) throws Exception {
		Host host = Host.start();
		System.out.println("Dev has joined. Keys:");
		for (KeyMapping key : host.client.keyMappings)
			System.out.println("  " + Host.english(key.m_90860_()));
		System.out.println("Type /<command>, tick [n], press <key>, release <key> or hud; end of input quits.");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		int shown = host.client.received.size();
		for (String line; (line = in.readLine()) != null;) {
			line = line.trim();
			try {
				if (line.startsWith("/"))
					host.command(line);
				else if (line.matches("tick( \\d+)?"))
					host.tick(line.length() > 4 ? Integer.parseInt(line.substring(5)) : 1);
				else if (line.startsWith("press ") || line.startsWith("release "))
					host.key(line.substring(line.indexOf(' ') + 1)).m_7249_(line.startsWith("press "));
				else if (line.equals("hud")) {
					List<String> drawn = host.hud();
					System.out.println(drawn.isEmpty() ? "(nothing drawn)" : String.join("\n", drawn));
				} else if (!line.isEmpty())
					System.out.println("Unknown input: " + line);
			} catch (RuntimeException e) {
				System.out.println(e.getMessage());
			}
			List<String> received = host.client.received;
			for (; shown < received.size(); shown++)
				System.out.println("> " + received.get(shown));
		}
	}
}
