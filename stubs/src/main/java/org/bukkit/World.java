// Stand-in for the Minecraft server: a world of blocks, kept in memory, that prints what happens in it.
package org.bukkit;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.ItemStack;

public class World {
	private final String name;
	private final Map<String, Block> blocks = new LinkedHashMap<>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(x + " " + y + " " + z, k -> new Block(this, x, y, z));
	}

	/**
	 * The blocks that are not air within radius of center.
	 */
	public List<Block> getBlocksNear(Location center, double radius) {
		List<Block> near = new ArrayList<>();
		for (Block b : blocks.values()) {
			Location l = b.getLocation();
			double dx = l.getX() - center.getX(), dy = l.getY() - center.getY(), dz = l.getZ() - center.getZ();
			if (b.getType() != Material.AIR && dx * dx + dy * dy + dz * dz <= radius * radius) {
				near.add(b);
			}
		}
		return near;
	}

	public <T extends Entity> T spawn(Location location, Class<T> type) {
		try {
			T entity = type.getDeclaredConstructor().newInstance();
			entity.teleport(location);
			log("spawn " + entity + " at " + location);
			return entity;
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public Entity spawnEntity(Location location, EntityType type) {
		return spawn(location, type.getEntityClass());
	}

	public void dropItemNaturally(Location location, ItemStack item) {
		// Only prints the drop; Bukkit's dropItemNaturally spawns an item entity and returns it.
		log("drop " + item + " at " + location);
	}

	public void playEffect(Location location, Effect effect, int data) {
		// Only prints, as playSound below also does; Bukkit sends these to the players nearby.
		log("effect " + effect + " at " + location);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		log("sound " + sound + " at " + location);
	}

	public void log(String what) {
		Bukkit.getServer().print("[" + name + "] " + what);
	}
}
