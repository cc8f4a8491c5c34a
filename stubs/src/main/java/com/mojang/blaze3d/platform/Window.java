// Stand-in for Minecraft's Window: a fixed GUI-scaled size, as of a 1708 x 960 window at scale 4.
package com.mojang.blaze3d.platform;

/**
 * Both sizes are fixed; Minecraft's Window reports its current size.
 */
public class Window {
	public int m_85445_() {
		return 427;
	}

	public int m_85446_() {
		return 240;
	}
}
