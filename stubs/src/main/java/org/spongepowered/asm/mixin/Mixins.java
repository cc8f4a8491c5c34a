// Stand-in for Mixin's Mixins: reads a mixin config (its package and its mixins, client ones included) and
// keeps each static @Inject(at = @At("RETURN")) method. Nothing is woven into bytecode: a stand-in target
// calls callReturnInjectors just before it returns.
package org.spongepowered.asm.mixin;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public class Mixins {
	private static final Map<String, List<Method>> RETURN_INJECTORS = new HashMap<>();

	public static void addConfiguration(String config) {
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		try (InputStream in = loader.getResourceAsStream(config)) {
			if (in == null)
				throw new IllegalArgumentException("Mixin config not found: " + config);
			JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
			for (String list : new String[] {"mixins", "client"})
				if (json.has(list))
					for (JsonElement name : json.getAsJsonArray(list))
						addMixin(Class.forName(json.get("package").getAsString() + "." + name.getAsString(), true, loader));
		} catch (IOException | ClassNotFoundException e) {
			throw new IllegalStateException("Bad mixin config " + config, e);
		}
	}

	private static void addMixin(Class<?> mixin) {
		for (Class<?> target : mixin.getAnnotation(Mixin.class).value())
			for (Method method : mixin.getDeclaredMethods()) {
				Inject inject = method.getAnnotation(Inject.class);
				// Only injectors at RETURN are kept, and only their first @At is read; real Mixin
				// honours every injection point.
				if (inject != null && inject.at()[0].value().equals("RETURN")) {
					method.setAccessible(true);
					for (String name : inject.method())
						RETURN_INJECTORS.computeIfAbsent(target.getName() + "." + name, k -> new ArrayList<>()).add(method);
				}
			}
	}

	public static void callReturnInjectors(Class<?> target, String method, CallbackInfoReturnable<?> callback, Object... args) {
		Object[] withCallback = java.util.Arrays.copyOf(args, args.length + 1);
		withCallback[args.length] = callback;
		for (Method injector : RETURN_INJECTORS.getOrDefault(target.getName() + "." + method, List.of())) {
			try {
				// Each injector is called statically with the target's arguments then the
				// callback; real Mixin merges injectors into the target class and calls them
				// there.
				injector.invoke(null, withCallback);
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			} catch (InvocationTargetException e) {
				throw e.getCause() instanceof RuntimeException runtime ? runtime : new IllegalStateException(e.getCause());
			}
		}
	}
}
