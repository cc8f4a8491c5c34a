package net.minecraftforge.network;

// Stand-in for Forge's PlayMessages: the spawn message a client-side entity factory gets.
public class PlayMessages {
	public static class SpawnEntity {
	}
}
