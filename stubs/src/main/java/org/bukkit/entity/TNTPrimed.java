// Stand-in for the Minecraft server: lit TNT.
package org.bukkit.entity;

public class TNTPrimed extends Entity {
	public void setFuseTicks(int ticks) {
		note("fuse", ticks);
	}
}
