// Stand-in for the Minecraft server: one block of a world; setting it prints the change.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Block {
	private final World world;
	private final int x, y, z;
	private Material type = Material.AIR;
	private byte data;
	Inventory chest;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Material getType() {
		return type;
	}

	public byte getData() {
		return data;
	}

	public void setType(Material type) {
		setType(type, (byte) 0);
	}

	public void setType(Material type, byte data) {
		this.type = type;
		this.data = data;
		// Every setType logs the change to the world, and a chest gets a new empty inventory; a
		// real Bukkit server prints nothing here.
		chest = type != Material.CHEST ? null : new Inventory(27, "Chest") {
			@Override
			protected void changed(int slot, ItemStack item) {
				world.log("chest " + x + " " + y + " " + z + " slot " + slot + ": " + item);
			}
		};
		world.log("block " + x + " " + y + " " + z + " " + type + ":" + data);
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	public World getWorld() {
		return world;
	}

	public BlockState getState() {
		return type == Material.CHEST ? new Chest(this) : new BlockState(this);
	}
}
