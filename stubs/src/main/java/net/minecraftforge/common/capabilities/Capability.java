// Stand-in for Forge's Capability: one key per capability type, made by CapabilityManager.
package net.minecraftforge.common.capabilities;

public class Capability<T> {
	Capability() {
	}
}
