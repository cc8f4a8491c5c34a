// Stand-in for Forge's mod loading. Each class-path root with a META-INF/mods.toml is a mod; a mod loads
// after the mods it names as dependencies. For each: its @Mod class is built with a mod bus of its own, its
// @Mod.EventBusSubscriber classes (both sides) are loaded and registered on the bus they name, and the mixin
// configs named by MixinConfigs in its manifest are read. Then the loading events go to every mod bus.
package standin;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

import org.spongepowered.asm.mixin.Mixins;

class ModLoader {
	private static final Pattern MOD_ID = Pattern.compile("^\\s*modId\\s*=\\s*\"([^\"]+)\"", Pattern.MULTILINE);

	static void loadMods() throws Exception {
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		List<ModFile> pending = new ArrayList<>();
		for (URL url : Collections.list(loader.getResources("META-INF/mods.toml")))
			pending.add(new ModFile(url));
		List<String> loaded = new ArrayList<>();
		List<IEventBus> buses = new ArrayList<>();
		while (!pending.isEmpty()) {
			// A dependency that is not among the mods found counts as met, so a missing one is
			// ignored rather than failing the load as a mandatory dependency does in Forge; among
			// mods that are ready, class-path order decides.
			ModFile next = pending.stream().filter(mod -> mod.dependencies().stream().allMatch(id -> loaded.contains(id) || pending.stream().noneMatch(m -> m.id().equals(id))))
					.findFirst().orElseThrow(() -> new IllegalStateException("Mods depend on each other in a circle: " + pending));
			pending.remove(next);
			buses.add(construct(next, loader));
			loaded.add(next.id());
		}
		for (IForgeRegistry<?> registry : List.<IForgeRegistry<?>>of(ForgeRegistries.ITEMS, ForgeRegistries.ENTITY_TYPES, ForgeRegistries.MOB_EFFECTS))
			post(buses, new RegisterEvent(registry));
		// Each event goes to the buses one after another on this thread, in load order; Forge
		// dispatches setup events such as common setup on several threads.
		for (Event event : List.of(new RegisterCapabilitiesEvent(), new EntityAttributeCreationEvent(), new FMLCommonSetupEvent(), new FMLClientSetupEvent(),
				new EntityRenderersEvent.RegisterRenderers(), new RegisterKeyMappingsEvent()))
			post(buses, event);
	}

	private static void post(List<IEventBus> buses, Event event) {
		buses.forEach(bus -> bus.post(event));
	}

	private static IEventBus construct(ModFile mod, ClassLoader loader) throws Exception {
		IEventBus modBus = new EventBus();
		new FMLJavaModLoadingContext(modBus);
		Class<?> modClass = null;
		List<Class<?>> subscribers = new ArrayList<>();
		for (String name : mod.classNames()) {
			Class<?> type = Class.forName(name, false, loader);
			if (type.isAnnotationPresent(Mod.class) && type.getAnnotation(Mod.class).value().equals(mod.id()))
				modClass = type;
			if (type.isAnnotationPresent(Mod.EventBusSubscriber.class))
				subscribers.add(type);
		}
		if (modClass == null)
			throw new IllegalStateException("No @Mod(\"" + mod.id() + "\") class in " + mod.root());
		modClass.getDeclaredConstructor().newInstance();
		for (Class<?> type : subscribers) {
			// Subscribers for both sides are registered, whatever sides the annotation lists, and
			// its modid is not checked; Forge registers only those for the running side.
			Class.forName(type.getName(), true, loader);
			boolean modBusSubscriber = type.getAnnotation(Mod.EventBusSubscriber.class).bus() == Mod.EventBusSubscriber.Bus.MOD;
			(modBusSubscriber ? modBus : MinecraftForge.EVENT_BUS).register(type);
		}
		String configs = mod.manifestValue("MixinConfigs");
		if (configs != null)
			for (String config : configs.split(","))
				Mixins.addConfiguration(config.trim());
		return modBus;
	}

	private record ModFile(String root, String id, List<String> dependencies) {
		ModFile(URL modsToml) throws IOException {
			this(modsToml.toString().substring(0, modsToml.toString().length() - "META-INF/mods.toml".length()), modIds(modsToml));
		}

		private ModFile(String root, List<String> modIds) {
			// Every modId after the first counts as a dependency, optional ones included; Forge
			// reads the dependency tables and their ordering fields.
			this(root, modIds.get(0), modIds.subList(1, modIds.size()));
		}

		// The first modId is the mod's own; the others are those of its dependencies.
		private static List<String> modIds(URL modsToml) throws IOException {
			try (InputStream in = modsToml.openStream()) {
				Matcher matcher = MOD_ID.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
				List<String> ids = new ArrayList<>();
				while (matcher.find())
					ids.add(matcher.group(1));
				return ids;
			}
		}

		String manifestValue(String key) throws IOException {
			try (InputStream in = new URL(root + "META-INF/MANIFEST.MF").openStream()) {
				return new Manifest(in).getMainAttributes().getValue(key);
			} catch (FileNotFoundException e) {
				return null;
			}
		}

		List<String> classNames() throws Exception {
			List<String> files = new ArrayList<>();
			if (root.startsWith("jar:")) {
				try (JarFile jar = new JarFile(new File(new URI(root.substring(4, root.indexOf("!/")))))) {
					jar.stream().map(JarEntry::getName).forEach(files::add);
				}
			} else {
				Path base = Paths.get(new URI(root));
				try (Stream<Path> walk = Files.walk(base)) {
					walk.map(path -> base.relativize(path).toString().replace(File.separatorChar, '/')).forEach(files::add);
				}
			}
			return files.stream().filter(file -> file.endsWith(".class") && !file.contains("-info")).map(file -> file.substring(0, file.length() - 6).replace('/', '.')).toList();
		}
	}
}
