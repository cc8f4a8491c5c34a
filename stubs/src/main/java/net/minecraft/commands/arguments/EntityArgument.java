// Stand-in for Minecraft's EntityArgument: a player name, a UUID, or @s, @p, @a, @e (with [type=<id>]).
// The selector is resolved when the command reads it, as in the game.
package net.minecraft.commands.arguments;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityArgument implements ArgumentType<EntityArgument.Selector> {
	private final boolean single;
	private final boolean playersOnly;

	private EntityArgument(boolean single, boolean playersOnly) {
		this.single = single;
		this.playersOnly = playersOnly;
	}

	public static EntityArgument m_91449_() {
		return new EntityArgument(true, false);
	}

	public static EntityArgument m_91460_() {
		return new EntityArgument(false, false);
	}

	public static EntityArgument m_91466_() {
		return new EntityArgument(true, true);
	}

	public static EntityArgument m_91470_() {
		return new EntityArgument(false, true);
	}

	@Override
	public Selector parse(StringReader reader) throws CommandSyntaxException {
		String text = reader.readUnquotedString();
		if (text.isEmpty())
			throw new CommandSyntaxException("Invalid name or UUID");
		return new Selector(text, single, playersOnly);
	}

	public static Entity m_91452_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
		return context.getArgument(name, Selector.class).find(context.getSource()).get(0);
	}

	public static List<Entity> m_91461_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
		return context.getArgument(name, Selector.class).find(context.getSource());
	}

	public record Selector(String text, boolean single, boolean playersOnly) {
		List<Entity> find(CommandSourceStack source) throws CommandSyntaxException {
			ServerLevel level = source.m_81372_();
			List<Entity> found = new ArrayList<>();
			if (text.equals("@s")) {
				if (source.m_81373_() != null)
					found.add(source.m_81373_());
			} else if (text.equals("@p")) {
				level.m_6907_().stream().min(Comparator.comparingDouble(player -> player.m_20238_(source.m_81371_()))).ifPresent(found::add);
			} else if (text.equals("@a")) {
				// The game's @a spans every level; here only the source's.
				found.addAll(level.m_6907_());
			} else if (text.startsWith("@e")) {
				// Only a lone type= is read; other bracket text selects every entity.
				String type = text.startsWith("@e[type=") && text.endsWith("]") ? new ResourceLocation(text.substring(8, text.length() - 1)).toString() : null;
				for (Entity entity : level.allEntities())
					if (type == null || type.equals(String.valueOf(ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()))))
						found.add(entity);
			} else {
				try {
					// The game searches every level for the UUID; here only one.
					Entity entity = level.m_8791_(UUID.fromString(text));
					if (entity != null)
						found.add(entity);
				} catch (IllegalArgumentException notUuid) {
					// The game matches names server-wide, ignoring case; here exactly, in one
					// level.
					level.m_6907_().stream().filter(player -> player.m_7755_().getString().equals(text)).forEach(found::add);
				}
			}
			if (playersOnly)
				found.removeIf(entity -> !(entity instanceof ServerPlayer));
			if (found.isEmpty())
				throw new CommandSyntaxException(playersOnly ? "No player was found" : "No entity was found");
			// The game rejects such selectors when parsing; here the real count decides.
			if (single && found.size() > 1)
				throw new CommandSyntaxException("Only one entity is allowed, but the provided selector allows more than one");
			return found;
		}
	}
}
