package net.minecraftforge.common.capabilities;

// Stand-in for Forge's Capability: one key per capability type, made by CapabilityManager.
public class Capability<T> {
	Capability() {
	}
}
