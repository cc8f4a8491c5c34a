/*
 * At client setup, registers a factory that gives each client player an empty ModifierLayer under
 * ratio_addon:player_animation. The server sends RatioAddonModAnimationMessage with an animation
 * name, a target entity id and an override flag. The client handler finds that player in the local
 * level and puts a KeyframeAnimationPlayer for ratio_addon:<name> on the player's layer. The
 * handler's lookup key must match the factory's key, or it finds no layer.
 */
package com.zenmevio.ratioaddon.procedures;

import com.zenmevio.ratioaddon.RatioAddonMod;

import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationFactory;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationRegistry;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

/**
 * Gives every client player a ratio_addon:player_animation layer, and plays on it the animations the server
 * sends.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class SetupAnimationsProcedure {
	@SubscribeEvent
	public static void onClientSetup(FMLClientSetupEvent event) {
		// Registered with the value 1000 under the same key the message handler later looks up.
		PlayerAnimationFactory.ANIMATION_DATA_FACTORY.registerFactory(new ResourceLocation("ratio_addon", "player_animation"), 1000, SetupAnimationsProcedure::registerPlayerAnimation);
	}

	private static IAnimation registerPlayerAnimation(AbstractClientPlayer player) {
		// Each player gets its own empty layer, so nothing plays until a message sets an
		// animation.
		return new ModifierLayer<>();
	}

	@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
	public static record RatioAddonModAnimationMessage(Component animation, int target, boolean override) {
		public RatioAddonModAnimationMessage(FriendlyByteBuf buffer) {
			// Reads the name, target and override in the order buffer writes them.
			this(buffer.m_130238_(), buffer.readInt(), buffer.readBoolean());
		}

		public static void buffer(RatioAddonModAnimationMessage message, FriendlyByteBuf buffer) {
			buffer.m_130083_(message.animation);
			buffer.writeInt(message.target);
			buffer.writeBoolean(message.override);
		}

		public static void handler(RatioAddonModAnimationMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			// A message received on the server is only marked handled and changes nothing.
			if (context.getDirection().getReceptionSide() == LogicalSide.CLIENT) {
				context.enqueueWork(() -> {
					Level level = Minecraft.m_91087_().f_91074_.m_9236_();
					// If the id names no entity in the client's level, or an entity that is not a
					// client player, the message is ignored.
					if (level.m_6815_(message.target) instanceof AbstractClientPlayer player) {
						// The cast expects the factory's ModifierLayer. If the key has no data,
						// animation is null and nothing is set.
						ModifierLayer<IAnimation> animation = (ModifierLayer<IAnimation>) PlayerAnimationAccess.getPlayerAssociatedData(player)
								.get(new ResourceLocation("ratio_addon", "player_animation"));
						// Without override, an animation already on the layer is left playing.
						if (animation != null && (message.override || animation.getAnimation() == null))
							animation.setAnimation(new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("ratio_addon", message.animation.getString()))));
					}
				});
			}
			context.setPacketHandled(true);
		}

		@SubscribeEvent
		public static void registerMessage(FMLCommonSetupEvent event) {
			// Registered at common setup, taking the next shared message id.
			RatioAddonMod.addNetworkMessage(RatioAddonModAnimationMessage.class, RatioAddonModAnimationMessage::buffer, RatioAddonModAnimationMessage::new,
					RatioAddonModAnimationMessage::handler);
		}
	}
}
