// Stand-in for playerAnimator's KeyframeAnimation: an animation as read from its JSON file.
package dev.kosmx.playerAnim.core.data;

import com.google.gson.JsonObject;

public class KeyframeAnimation {
	private final JsonObject json;

	public KeyframeAnimation(JsonObject json) {
		this.json = json;
	}

	@Override
	public String toString() {
		return json.has("name") ? json.get("name").getAsString() : json.toString();
	}
}
