// Stand-in for the game's own commands that this project's code runs (title ... actionbar, data modify
// entity ... set value) or that a person needs to try its jobs (give, effect give, summon, gamerule query),
// each a plain version of the game's. Unlike the game, data modify also works on players.
package net.minecraft.server.commands;

import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

public class VanillaCommands {
	public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
		dispatcher.register(Commands.m_82127_("title").requires(s -> s.m_6761_(2)).then(Commands.m_82129_("targets", EntityArgument.m_91470_())
				.then(Commands.m_82127_("actionbar").then(Commands.m_82129_("title", StringArgumentType.greedyString()).executes(VanillaCommands::title)))));
		dispatcher.register(Commands.m_82127_("data").requires(s -> s.m_6761_(2)).then(Commands.m_82127_("modify").then(Commands.m_82127_("entity")
				.then(Commands.m_82129_("target", EntityArgument.m_91449_()).then(Commands.m_82129_("path", StringArgumentType.word()).then(Commands.m_82127_("set")
						.then(Commands.m_82127_("value").then(Commands.m_82129_("value", StringArgumentType.greedyString()).executes(VanillaCommands::modifyEntity)))))))));
		dispatcher.register(Commands.m_82127_("give").requires(s -> s.m_6761_(2))
				.then(Commands.m_82129_("targets", EntityArgument.m_91470_()).then(Commands.m_82129_("item", StringArgumentType.word()).executes(VanillaCommands::give))));
		dispatcher.register(Commands.m_82127_("effect").requires(s -> s.m_6761_(2)).then(Commands.m_82127_("give").then(Commands.m_82129_("targets", EntityArgument.m_91460_())
				.then(Commands.m_82129_("effect", StringArgumentType.word()).executes(c -> effect(c, 30, 0))
						.then(Commands.m_82129_("seconds", IntegerArgumentType.integer(1, 1000000)).executes(c -> effect(c, IntegerArgumentType.getInteger(c, "seconds"), 0))
								.then(Commands.m_82129_("amplifier", IntegerArgumentType.integer(0, 255))
										.executes(c -> effect(c, IntegerArgumentType.getInteger(c, "seconds"), IntegerArgumentType.getInteger(c, "amplifier")))))))));
		dispatcher.register(Commands.m_82127_("summon").requires(s -> s.m_6761_(2)).then(Commands.m_82129_("entity", StringArgumentType.word())
				.executes(c -> summon(c, c.getSource().m_81371_())).then(Commands.m_82129_("x", DoubleArgumentType.doubleArg()).then(Commands.m_82129_("y", DoubleArgumentType.doubleArg())
						.then(Commands.m_82129_("z", DoubleArgumentType.doubleArg()).executes(c -> summon(c,
								new Vec3(DoubleArgumentType.getDouble(c, "x"), DoubleArgumentType.getDouble(c, "y"), DoubleArgumentType.getDouble(c, "z")))))))));
		// Only queries a rule; the game's gamerule also sets one when given a value.
		LiteralArgumentBuilder<CommandSourceStack> gamerule = Commands.m_82127_("gamerule").requires(s -> s.m_6761_(2));
		GameRules.keys().forEach((name, key) -> gamerule.then(Commands.m_82127_(name).executes(c -> {
			String value = c.getSource().m_81377_().m_129900_().m_46170_(key).toString();
			return success(c, "Gamerule " + name + " is currently set to: " + value);
		})));
		dispatcher.register(gamerule);
	}

	private static int success(CommandContext<CommandSourceStack> context, String message) {
		context.getSource().m_288197_(() -> Component.m_237113_(message), true);
		return 1;
	}

	private static <T> T registered(IForgeRegistry<T> registry, String id, String unknown) throws CommandSyntaxException {
		T value = registry.getValue(new ResourceLocation(id));
		if (value == null)
			throw new CommandSyntaxException(unknown + " '" + id + "'");
		return value;
	}

	private static int title(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
		String text;
		try {
			// Reads only a JSON string or an object's text field; the game's actionbar takes any
			// chat component, with styles and extra parts.
			JsonElement json = JsonParser.parseString(StringArgumentType.getString(context, "title"));
			text = json.isJsonObject() ? json.getAsJsonObject().get("text").getAsString() : json.getAsString();
		} catch (JsonParseException | IllegalStateException | UnsupportedOperationException | NullPointerException e) {
			throw new CommandSyntaxException("Invalid chat component: " + e.getMessage());
		}
		List<Entity> targets = EntityArgument.m_91461_(context, "targets");
		for (Entity target : targets)
			((Player) target).m_5661_(Component.m_237113_(text), true);
		return success(context, "Showing new actionbar title for " + targets.size() + " player(s)");
	}

	private static int modifyEntity(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
		Entity target = EntityArgument.m_91452_(context, "target");
		// Splits the path on dots only; the game's paths also take list indexes, quoted keys and
		// compound filters.
		String[] path = StringArgumentType.getString(context, "path").split("\\.");
		CompoundTag data = target.m_20240_(new CompoundTag());
		CompoundTag parent = data;
		for (int i = 0; i < path.length - 1; i++) {
			if (!parent.m_128441_(path[i]))
				parent.m_128365_(path[i], new CompoundTag());
			parent = parent.m_128469_(path[i]);
		}
		parent.set(path[path.length - 1], value(StringArgumentType.getString(context, "value")));
		target.m_20258_(data);
		return success(context, "Modified entity data of " + target.m_5446_().getString());
	}

	// A value as the game's data commands read it: a quoted or plain string, true / false (a byte), a whole
	// number (an int) or a decimal (a double, "d" suffix allowed).
	private static Object value(String text) throws CommandSyntaxException {
		// Unlike the game's parser, other suffixes are not read and compounds or lists stay
		// strings: "5b" is kept as text, and Java reads "1.5f" as the double 1.5.
		if (text.startsWith("\""))
			return new StringReader(text).readQuotedString();
		if (text.equals("true") || text.equals("false"))
			return (byte) (text.equals("true") ? 1 : 0);
		try {
			return text.matches("-?\\d+") ? (Object) Integer.parseInt(text) : (Object) Double.parseDouble(text);
		} catch (NumberFormatException e) {
			return text;
		}
	}

	private static int give(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
		String id = StringArgumentType.getString(context, "item");
		Item item = registered(ForgeRegistries.ITEMS, id, "Unknown item");
		List<Entity> targets = EntityArgument.m_91461_(context, "targets");
		for (Entity target : targets)
			((Player) target).m_21008_(InteractionHand.MAIN_HAND, new ItemStack(item));
		return success(context, "Gave 1 [" + id + "] to " + targets.size() + " player(s)");
	}

	private static int effect(CommandContext<CommandSourceStack> context, int seconds, int amplifier) throws CommandSyntaxException {
		String id = StringArgumentType.getString(context, "effect");
		MobEffect effect = registered(ForgeRegistries.MOB_EFFECTS, id, "Unknown effect");
		int applied = 0;
		for (Entity target : EntityArgument.m_91461_(context, "targets"))
			if (target instanceof LivingEntity living && living.m_7292_(new MobEffectInstance(effect, seconds * 20, amplifier, false, true)))
				applied++;
		if (applied == 0)
			throw new CommandSyntaxException("Unable to apply this effect (target is either immune to effects, or has something stronger)");
		return success(context, "Applied effect " + id + " to " + applied + " target(s)");
	}

	private static int summon(CommandContext<CommandSourceStack> context, Vec3 position) throws CommandSyntaxException {
		EntityType<?> type = registered(ForgeRegistries.ENTITY_TYPES, StringArgumentType.getString(context, "entity"), "Unknown entity");
		// The game's summon places the entity at the exact coordinates; here they are first
		// floored to a block position.
		Entity entity = type.m_262496_(context.getSource().m_81372_(), BlockPos.m_274446_(position), MobSpawnType.COMMAND);
		if (entity == null)
			throw new CommandSyntaxException("Unable to summon entity");
		return success(context, "Summoned new " + entity.m_5446_().getString());
	}
}
