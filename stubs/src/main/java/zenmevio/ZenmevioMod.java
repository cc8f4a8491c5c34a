// Stand-in for the base mod: its network channel and the commands of it that the Ratio addon runs:
// /zenmevio Datapack ReturnAndPrint <target> <variable> (tells the source the value of one of the target's
// variables), /zenmevio Addon SetCooldown <n> (of the source's entity), /zenmevio Addon SetAbility1..6
// <target> <number> <name...> and /zenmevio Addon AddFocusTokens <target> <n>.
package zenmevio;

import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.lang.reflect.Field;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import zenmevio.network.ZenmevioModVariables;
import zenmevio.network.ZenmevioModVariables.PlayerVariables;

@Mod("zenmevio")
@Mod.EventBusSubscriber
public class ZenmevioMod {
	public static final SimpleChannel PACKET_HANDLER = NetworkRegistry.newSimpleChannel(new ResourceLocation("zenmevio", "zenmevio"), () -> "1", "1"::equals, "1"::equals);

	public ZenmevioMod() {
		PACKET_HANDLER.registerMessage(0, ZenmevioModVariables.SyncMessage.class, ZenmevioModVariables.SyncMessage::encode, ZenmevioModVariables.SyncMessage::new,
				ZenmevioModVariables.SyncMessage::handle);
	}

	@SubscribeEvent
	public static void registerCommands(RegisterCommandsEvent event) {
		LiteralArgumentBuilder<CommandSourceStack> addon = Commands.m_82127_("Addon")
				.then(Commands.m_82127_("SetCooldown").then(Commands.m_82129_("n", DoubleArgumentType.doubleArg())
						.executes(c -> set(c.getSource().m_81373_(), "Cooldown", DoubleArgumentType.getDouble(c, "n")))))
				.then(Commands.m_82127_("AddFocusTokens").then(Commands.m_82129_("target", EntityArgument.m_91449_()).then(Commands.m_82129_("n", DoubleArgumentType.doubleArg())
						.executes(c -> set(EntityArgument.m_91452_(c, "target"), "Focus", variables(EntityArgument.m_91452_(c, "target")).Focus + DoubleArgumentType.getDouble(c, "n"))))));
		for (int slot = 1; slot <= 6; slot++) {
			String ability = "Ability" + slot;
			addon.then(Commands.m_82127_("Set" + ability).then(Commands.m_82129_("target", EntityArgument.m_91449_()).then(Commands.m_82129_("number", DoubleArgumentType.doubleArg())
					.then(Commands.m_82129_("name", StringArgumentType.greedyString()).executes(c -> {
						set(EntityArgument.m_91452_(c, "target"), ability + "Number", DoubleArgumentType.getDouble(c, "number"));
						return set(EntityArgument.m_91452_(c, "target"), ability + "Name", StringArgumentType.getString(c, "name"));
					})))));
		}
		event.getDispatcher().register(Commands.m_82127_("zenmevio").requires(s -> s.m_6761_(2))
				.then(Commands.m_82127_("Datapack").then(Commands.m_82127_("ReturnAndPrint").then(Commands.m_82129_("target", EntityArgument.m_91449_())
						.then(Commands.m_82129_("variable", StringArgumentType.word()).executes(ZenmevioMod::returnAndPrint)))))
				.then(addon));
	}

	private static int returnAndPrint(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
		String name = StringArgumentType.getString(context, "variable");
		try {
			Object value = field(name).get(variables(EntityArgument.m_91452_(context, "target")));
			context.getSource().m_288197_(() -> Component.m_237113_("" + value), false);
			return 1;
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	private static PlayerVariables variables(Entity entity) throws CommandSyntaxException {
		if (entity == null)
			throw new CommandSyntaxException("An entity is required to run this command here");
		PlayerVariables variables = entity.getCapability(ZenmevioModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
		if (variables == null)
			throw new CommandSyntaxException(entity.m_5446_().getString() + " has no zenmevio variables");
		return variables;
	}

	private static Field field(String name) throws CommandSyntaxException {
		try {
			return PlayerVariables.class.getField(name);
		} catch (NoSuchFieldException e) {
			throw new CommandSyntaxException("Unknown variable " + name);
		}
	}

	private static int set(Entity entity, String name, Object value) throws CommandSyntaxException {
		PlayerVariables variables = variables(entity);
		try {
			field(name).set(variables, value);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		variables.syncPlayerVariables(entity);
		return 1;
	}
}
