/*
 * Keeps a per-player PlayerVariables state for the Ratio abilities as a Forge capability, saves it
 * with the player, and copies it to the player's own client. A provider attached to each non-fake
 * player holds one PlayerVariables object. Saving and the sync message both go through writeNBT
 * and readNBT, so the ten field keys are the one format for both. The server sends the full state
 * on login and whenever syncPlayerVariables is called, and the client handler copies it into the
 * local player's existing object.
 */
package com.zenmevio.ratioaddon.network;

import com.zenmevio.ratioaddon.RatioAddonMod;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class RatioAddonModVariables {
	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		// Registering here gives the sync message the next id from addNetworkMessage.
		RatioAddonMod.addNetworkMessage(PlayerVariablesSyncMessage.class, PlayerVariablesSyncMessage::buffer, PlayerVariablesSyncMessage::new, PlayerVariablesSyncMessage::handler);
	}

	@SubscribeEvent
	public static void init(RegisterCapabilitiesEvent event) {
		event.register(PlayerVariables.class);
	}

	@Mod.EventBusSubscriber
	public static class EventBusVariableHandlers {
		@SubscribeEvent
		public static void onPlayerLoggedInSyncPlayerVariables(PlayerEvent.PlayerLoggedInEvent event) {
			// When the capability is missing, a fresh default object is synced instead, so the
			// client gets default values.
			if (!event.getEntity().m_9236_().m_5776_())
				event.getEntity().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables()).syncPlayerVariables(event.getEntity());
		}
	}

	public static final Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY = CapabilityManager.get(new CapabilityToken<PlayerVariables>() {
	});

	@Mod.EventBusSubscriber
	private static class PlayerVariablesProvider implements ICapabilitySerializable<Tag> {
		@SubscribeEvent
		public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
			// Fake players are skipped, so lookups on them come back empty and callers fall back
			// to their orElse default.
			if (event.getObject() instanceof Player && !(event.getObject() instanceof FakePlayer))
				event.addCapability(new ResourceLocation("ratio_addon", "player_variables"), new PlayerVariablesProvider());
		}

		/**
		 * One state object per provider. The LazyOptional always hands out this same instance, so
		 * changes made through getCapability are what serializeNBT later saves.
		 */
		private final PlayerVariables playerVariables = new PlayerVariables();
		private final LazyOptional<PlayerVariables> instance = LazyOptional.of(() -> playerVariables);

		@Override
		public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
			// Any capability other than PLAYER_VARIABLES_CAPABILITY gets an empty result, and side
			// is ignored.
			return cap == PLAYER_VARIABLES_CAPABILITY ? instance.cast() : LazyOptional.empty();
		}

		@Override
		public Tag serializeNBT() {
			return playerVariables.writeNBT();
		}

		@Override
		public void deserializeNBT(Tag nbt) {
			playerVariables.readNBT(nbt);
		}
	}

	public static class PlayerVariables {
		/**
		 * ratioMult starts at 1.0, so a fresh state scales slash damage and dash distance by one.
		 * Every other field starts at zero, false or an empty string.
		 */
		public double ratioSegment = 0;
		public double ratioTimer = 0;
		public double ratioMult = 1.0;
		public boolean ratioSetted = false;
		public boolean ratioFailed = false;
		public boolean isRatioSlash = false;
		public boolean isRatioDash = false;
		public boolean isApplyRatio = false;
		public boolean barDirSwap = false;
		public String ratioEntityUUID = "";

		public void syncPlayerVariables(Entity entity) {
			// Only a ServerPlayer is sent anything, and only to its own client. Any other entity
			// is ignored.
			if (entity instanceof ServerPlayer serverPlayer)
				RatioAddonMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new PlayerVariablesSyncMessage(this));
		}

		/**
		 * Each field is stored under its own name, and readNBT must use the same names.
		 */
		public Tag writeNBT() {
			CompoundTag nbt = new CompoundTag();
			nbt.m_128347_("ratioSegment", ratioSegment);
			nbt.m_128347_("ratioTimer", ratioTimer);
			nbt.m_128347_("ratioMult", ratioMult);
			nbt.m_128379_("ratioSetted", ratioSetted);
			nbt.m_128379_("ratioFailed", ratioFailed);
			nbt.m_128379_("isRatioSlash", isRatioSlash);
			nbt.m_128379_("isRatioDash", isRatioDash);
			nbt.m_128379_("isApplyRatio", isApplyRatio);
			nbt.m_128379_("barDirSwap", barDirSwap);
			nbt.m_128359_("ratioEntityUUID", ratioEntityUUID);
			return nbt;
		}

		public void readNBT(Tag tag) {
			// The cast fails on any tag that is not a compound.
			CompoundTag nbt = (CompoundTag) tag;
			ratioSegment = nbt.m_128459_("ratioSegment");
			ratioTimer = nbt.m_128459_("ratioTimer");
			ratioMult = nbt.m_128459_("ratioMult");
			ratioSetted = nbt.m_128471_("ratioSetted");
			ratioFailed = nbt.m_128471_("ratioFailed");
			isRatioSlash = nbt.m_128471_("isRatioSlash");
			isRatioDash = nbt.m_128471_("isRatioDash");
			isApplyRatio = nbt.m_128471_("isApplyRatio");
			barDirSwap = nbt.m_128471_("barDirSwap");
			ratioEntityUUID = nbt.m_128461_("ratioEntityUUID");
		}
	}

	public static class PlayerVariablesSyncMessage {
		private final PlayerVariables data;

		public PlayerVariablesSyncMessage(FriendlyByteBuf buffer) {
			this.data = new PlayerVariables();
			// Decoding builds a fresh state from the compound read off the buffer.
			this.data.readNBT(buffer.m_130260_());
		}

		public PlayerVariablesSyncMessage(PlayerVariables data) {
			this.data = data;
		}

		public static void buffer(PlayerVariablesSyncMessage message, FriendlyByteBuf buffer) {
			// The whole state goes over the wire each time, not only the fields that changed.
			buffer.m_130079_((CompoundTag) message.data.writeNBT());
		}

		public static void handler(PlayerVariablesSyncMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			context.enqueueWork(() -> {
				// Applied only on the client. A copy that reaches the server is dropped.
				if (!context.getDirection().getReceptionSide().isServer()) {
					// If the local player lacks the capability, the data goes into a throwaway
					// default and is lost.
					PlayerVariables variables = Minecraft.m_91087_().f_91074_.getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables());
					// Copying through writeNBT and readNBT fills the existing object field by
					// field, so the instance the provider hands out stays the same one.
					variables.readNBT(message.data.writeNBT());
				}
			});
			context.setPacketHandled(true);
		}
	}
}
