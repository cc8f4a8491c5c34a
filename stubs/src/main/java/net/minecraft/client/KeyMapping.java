// Stand-in for Minecraft's KeyMapping: a named key that is down or up.
package net.minecraft.client;

public class KeyMapping {
	private final String name;
	private boolean down;

	/**
	 * The key code and category are dropped here; Minecraft binds the key and lists it under the
	 * category.
	 */
	public KeyMapping(String name, int keyCode, String category) {
		this.name = name;
	}

	public String m_90860_() {
		return name;
	}

	public boolean m_90857_() {
		return down;
	}

	public void m_7249_(boolean down) {
		this.down = down;
	}
}
