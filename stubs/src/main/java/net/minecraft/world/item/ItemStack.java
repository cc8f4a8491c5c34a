// Stand-in for Minecraft's ItemStack: one item; the empty stack holds air.
package net.minecraft.world.item;

public class ItemStack {
	/**
	 * Minecraft's empty stack holds air; this one holds a new plain Item.
	 */
	public static final ItemStack f_41583_ = new ItemStack(new Item(new Item.Properties()));
	private final Item item;

	public ItemStack(Item item) {
		this.item = item;
	}

	public Item m_41720_() {
		return item;
	}
}
