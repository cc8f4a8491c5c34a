// Stand-in for the base mod's player variables: the capability zenmevio:player_variables on players, with
// the variables the Ratio addon reads and writes; saved with the player and sent to its client.
package zenmevio.network;

import java.lang.reflect.Field;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import zenmevio.ZenmevioMod;

@Mod.EventBusSubscriber
public class ZenmevioModVariables {
	public static final Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY = CapabilityManager.get(new CapabilityToken<PlayerVariables>() {
	});

	@SubscribeEvent
	public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
		if (event.getObject() instanceof Player && !(event.getObject() instanceof FakePlayer))
			event.addCapability(new ResourceLocation("zenmevio", "player_variables"), new Provider());
	}

	private static class Provider implements ICapabilitySerializable<CompoundTag> {
		private final PlayerVariables variables = new PlayerVariables();
		private final LazyOptional<PlayerVariables> instance = LazyOptional.of(() -> variables);

		@Override
		public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) {
			return capability == PLAYER_VARIABLES_CAPABILITY ? instance.cast() : LazyOptional.empty();
		}

		@Override
		public CompoundTag serializeNBT() {
			return variables.writeNBT();
		}

		@Override
		public void deserializeNBT(CompoundTag tag) {
			variables.readNBT(tag);
		}
	}

	public static class PlayerVariables {
		public String Technique = "";
		public String Menu = "";
		public double AbilityToBind = 0;
		public double Output = 0;
		public double CursedEnegry = 0;
		public double Focus = 0;
		public boolean MaximumOutput = false;
		public double ChantTickDown = 0;
		public double Cooldown = 0;
		public double Ability1Number, Ability2Number, Ability3Number, Ability4Number, Ability5Number, Ability6Number;
		public String Ability1Name = "", Ability2Name = "", Ability3Name = "", Ability4Name = "", Ability5Name = "", Ability6Name = "";

		public void syncPlayerVariables(Entity entity) {
			if (entity instanceof ServerPlayer player)
				ZenmevioMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> player), new SyncMessage(writeNBT()));
		}

		public CompoundTag writeNBT() {
			CompoundTag tag = new CompoundTag();
			try {
				for (Field field : PlayerVariables.class.getFields()) {
					if (field.getType() == double.class)
						tag.m_128347_(field.getName(), field.getDouble(this));
					else if (field.getType() == boolean.class)
						tag.m_128379_(field.getName(), field.getBoolean(this));
					else
						tag.m_128359_(field.getName(), (String) field.get(this));
				}
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
			return tag;
		}

		public void readNBT(CompoundTag tag) {
			try {
				for (Field field : PlayerVariables.class.getFields()) {
					if (field.getType() == double.class)
						field.setDouble(this, tag.m_128459_(field.getName()));
					else if (field.getType() == boolean.class)
						field.setBoolean(this, tag.m_128471_(field.getName()));
					else
						field.set(this, tag.m_128461_(field.getName()));
				}
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	public record SyncMessage(CompoundTag data) {
		public SyncMessage(FriendlyByteBuf buffer) {
			this(buffer.m_130260_());
		}

		public void encode(FriendlyByteBuf buffer) {
			buffer.m_130079_(data);
		}

		public static void handle(SyncMessage message, Supplier<NetworkEvent.Context> context) {
			context.get().enqueueWork(() -> Minecraft.m_91087_().f_91074_.getCapability(PLAYER_VARIABLES_CAPABILITY, null).ifPresent(variables -> variables.readNBT(message.data)));
		}
	}
}
