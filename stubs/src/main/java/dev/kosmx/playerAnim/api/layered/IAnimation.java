// Stand-in for playerAnimator's IAnimation: something a player's layer can play.
package dev.kosmx.playerAnim.api.layered;

/**
 * Declares no methods, unlike playerAnimator's IAnimation, which has tick and isActive.
 */
public interface IAnimation {
}
