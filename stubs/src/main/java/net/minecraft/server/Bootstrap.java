// Stand-in for Minecraft's Bootstrap: registers the game's own entries that this project's code and a person
// trying its jobs need: a sword, an axe, a stick, the player, item and zombie entity types.
package net.minecraft.server;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;
import net.minecraftforge.registries.ForgeRegistries;

public class Bootstrap {
	private static boolean done;

	public static void m_135870_() {
		if (done)
			return;
		done = true;
		ForgeRegistries.ITEMS.register(new ResourceLocation("iron_sword"), new SwordItem(new Item.Properties()));
		ForgeRegistries.ITEMS.register(new ResourceLocation("iron_axe"), new AxeItem(new Item.Properties()));
		ForgeRegistries.ITEMS.register(new ResourceLocation("stick"), new Item(new Item.Properties()));
		ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("player"), EntityType.f_20532_);
		ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("item"), EntityType.f_20461_);
		ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("zombie"), EntityType.f_20501_);
		DefaultAttributes.put(EntityType.f_20532_, Player.m_36340_().m_22265_());
		DefaultAttributes.put(EntityType.f_20501_, Zombie.m_34328_().m_22265_());
	}
}
