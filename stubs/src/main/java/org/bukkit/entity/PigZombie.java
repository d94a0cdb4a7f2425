// Stand-in for the Minecraft server: a zombie pigman.
package org.bukkit.entity;

public class PigZombie extends Entity {
	public void setBaby(boolean baby) {
		note("baby", baby);
	}
}
