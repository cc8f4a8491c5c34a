package dev.kosmx.playerAnim.api.layered;

// Stand-in for playerAnimator's IAnimation: something a player's layer can play.
public interface IAnimation {
}
