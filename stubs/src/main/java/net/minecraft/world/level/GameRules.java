// Stand-in for Minecraft's GameRules: rules registered by name, and one value of each per server.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

public class GameRules {
	private static final Map<String, Key<?>> KEYS = new LinkedHashMap<>();
	private final Map<Key<?>, Value<?>> values = new HashMap<>();

	public GameRules() {
		KEYS.values().forEach(key -> values.put(key, key.type.factory.get()));
	}

	/**
	 * A repeated name replaces the old key here, while Minecraft throws, and the category is
	 * ignored.
	 */
	public static <T extends Value<T>> Key<T> m_46189_(String name, Category category, Type<T> type) {
		Key<T> key = new Key<>(type);
		KEYS.put(name, key);
		return key;
	}

	public static Map<String, Key<?>> keys() {
		return KEYS;
	}

	@SuppressWarnings("unchecked")
	public <T extends Value<T>> T m_46170_(Key<T> key) {
		return (T) values.get(key);
	}

	public enum Category {
		PLAYER
	}

	public static final class Key<T extends Value<T>> {
		private final Type<T> type;

		Key(Type<T> type) {
			this.type = type;
		}
	}

	public static final class Type<T extends Value<T>> {
		private final Supplier<T> factory;

		Type(Supplier<T> factory) {
			this.factory = factory;
		}
	}

	public abstract static class Value<T extends Value<T>> {
		@Override
		public abstract String toString();
	}

	public static class BooleanValue extends Value<BooleanValue> {
		private final boolean value;

		BooleanValue(boolean value) {
			this.value = value;
		}

		public static Type<BooleanValue> m_46250_(boolean defaultValue) {
			return new Type<>(() -> new BooleanValue(defaultValue));
		}

		@Override
		public String toString() {
			return Boolean.toString(value);
		}
	}
}
