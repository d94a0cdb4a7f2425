// Stand-in for the Minecraft server: a player's inventory, its armour and the slot in hand; clear() leaves the armour on.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory extends Inventory {
	private final ItemStack[] armour = new ItemStack[4];
	private int held;

	public PlayerInventory() {
		super(36, "inventory");
	}

	public void setHeldItemSlot(int slot) {
		held = slot;
	}

	public ItemStack getItemInHand() {
		ItemStack item = getItem(held);
		return item == null ? new ItemStack(Material.AIR, 0) : item;
	}

	public void setHelmet(ItemStack item) {
		armour[0] = item;
	}

	public void setChestplate(ItemStack item) {
		armour[1] = item;
	}

	public void setLeggings(ItemStack item) {
		armour[2] = item;
	}

	public void setBoots(ItemStack item) {
		armour[3] = item;
	}

	/**
	 * Leather gives 1, 3, 2 and 1 points from helmet to boots, diamond 3, 8, 6 and 3.
	 */
	public int getArmourPoints() {
		int[] leather = {1, 3, 2, 1}, diamond = {3, 8, 6, 3};
		int points = 0;
		for (int i = 0; i < armour.length; i++) {
			String type = armour[i] == null ? "" : armour[i].getType().name();
			points += type.startsWith("LEATHER_") ? leather[i] : type.startsWith("DIAMOND_") ? diamond[i] : 0;
		}
		return points;
	}

	@Override
	public String toString() {
		return super.toString() + ", armour " + java.util.Arrays.toString(armour);
	}
}
