// Stand-in for playerAnimator's KeyframeAnimationPlayer: plays one keyframe animation.
package dev.kosmx.playerAnim.api.layered;

import dev.kosmx.playerAnim.core.data.KeyframeAnimation;

public class KeyframeAnimationPlayer implements IAnimation {
	private final KeyframeAnimation data;

	public KeyframeAnimationPlayer(KeyframeAnimation data) {
		if (data == null)
			throw new IllegalArgumentException("Animation can not be null");
		this.data = data;
	}

	public KeyframeAnimation getData() {
		return data;
	}
}
