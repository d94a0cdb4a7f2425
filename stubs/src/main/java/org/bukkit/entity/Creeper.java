// Stand-in for the Minecraft server: a creeper.
package org.bukkit.entity;

public class Creeper extends Entity {
	public void setPowered(boolean powered) {
		note("powered", powered);
	}
}
