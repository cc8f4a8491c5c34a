/*
 * Carries an ability number and a press type as two ints and, on the server, turns them into a
 * call to one of the ability procedures. Decoding reads the ints in the order buffer writes them.
 * The handler defers the dispatch to pressAction for the sending player.
 */
package com.zenmevio.ratioaddon.network;

import com.zenmevio.ratioaddon.RatioAddonMod;
import com.zenmevio.ratioaddon.procedures.Ability1Procedure;
import com.zenmevio.ratioaddon.procedures.Ability2Procedure;
import com.zenmevio.ratioaddon.procedures.Ability4Procedure;
import com.zenmevio.ratioaddon.procedures.AbilityUnpressProcedure;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sent by the client for an ability key: ability 0 is Ratio Slash, 1 Ratio Dash, 2 Apply Ratio; type 0 while
 * the key is held, 1 when it is let go.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class RatioAbilityKeyMessage {
	int ability, type;

	public RatioAbilityKeyMessage(int ability, int type) {
		this.ability = ability;
		this.type = type;
	}

	/**
	 * Reads ability and then type, the order buffer writes them.
	 */
	public RatioAbilityKeyMessage(FriendlyByteBuf buffer) {
		this.ability = buffer.readInt();
		this.type = buffer.readInt();
	}

	public static void buffer(RatioAbilityKeyMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.ability);
		buffer.writeInt(message.type);
	}

	public static void handler(RatioAbilityKeyMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		// enqueueWork runs pressAction later on the main thread, with the player who sent the
		// packet.
		context.enqueueWork(() -> pressAction(context.getSender(), message.ability, message.type));
		context.setPacketHandled(true);
	}

	public static void pressAction(Player entity, int ability, int type) {
		Level world = entity.m_9236_();
		double x = entity.m_20185_();
		double y = entity.m_20186_();
		double z = entity.m_20189_();
		if (type == 0) {
			// Ability 0 runs Ability1Procedure and 1 runs Ability2Procedure. Any other number, 2
			// included, runs Ability4Procedure with only the level and the player.
			if (ability == 0)
				Ability1Procedure.execute(world, x, y, z, entity);
			else if (ability == 1)
				Ability2Procedure.execute(world, x, y, z, entity);
			else
				Ability4Procedure.execute(world, entity);
		}
		// Type 1 runs AbilityUnpressProcedure whatever the ability. A type other than 0 or 1 does
		// nothing.
		if (type == 1)
			AbilityUnpressProcedure.execute(world, x, y, z, entity);
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		RatioAddonMod.addNetworkMessage(RatioAbilityKeyMessage.class, RatioAbilityKeyMessage::buffer, RatioAbilityKeyMessage::new, RatioAbilityKeyMessage::handler);
	}
}
