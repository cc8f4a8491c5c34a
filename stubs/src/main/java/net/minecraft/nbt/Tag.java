package net.minecraft.nbt;

// Stand-in for Minecraft's Tag: a value that can be stored in a CompoundTag.
public interface Tag {
	Tag m_6426_();
}
