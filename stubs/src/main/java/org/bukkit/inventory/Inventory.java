// Stand-in for the Minecraft server: a titled row of item slots.
package org.bukkit.inventory;

import java.util.StringJoiner;

public class Inventory {
	private final ItemStack[] items;
	private final String title;

	public Inventory(int size, String title) {
		items = new ItemStack[size];
		this.title = title;
	}

	public String getName() {
		return title;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
		changed(slot, item);
	}

	protected void changed(int slot, ItemStack item) {
	}

	public void clear() {
		java.util.Arrays.fill(items, null);
	}

	/**
	 * Lists the title and each filled slot by index; a real Bukkit inventory has no such text
	 * form.
	 */
	@Override
	public String toString() {
		StringJoiner text = new StringJoiner(", ", title + " [", "]");
		for (int i = 0; i < items.length; i++) {
			if (items[i] != null) {
				text.add(i + "=" + items[i]);
			}
		}
		return text.toString();
	}
}
