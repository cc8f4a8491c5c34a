// Stand-in for Minecraft's FriendlyByteBuf: the values written, read back in the same order by the decoder.
// It holds copies, so no object of the sender reaches the receiver.
package net.minecraft.network;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;

/**
 * A read of the wrong type throws ClassCastException here; Minecraft reads whatever bytes come
 * next.
 */
public class FriendlyByteBuf {
	private final Deque<Object> values = new ArrayDeque<>();

	public FriendlyByteBuf writeInt(int value) {
		values.add(value);
		return this;
	}

	public int readInt() {
		return (Integer) values.remove();
	}

	public FriendlyByteBuf writeBoolean(boolean value) {
		values.add(value);
		return this;
	}

	public boolean readBoolean() {
		return (Boolean) values.remove();
	}

	public FriendlyByteBuf m_130079_(CompoundTag tag) {
		values.add(tag.m_6426_());
		return this;
	}

	public CompoundTag m_130260_() {
		return (CompoundTag) values.remove();
	}

	public FriendlyByteBuf m_130083_(Component component) {
		values.add(component.getString());
		return this;
	}

	public Component m_130238_() {
		return Component.m_237113_((String) values.remove());
	}
}
