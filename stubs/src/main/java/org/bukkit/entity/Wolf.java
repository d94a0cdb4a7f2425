// Stand-in for the Minecraft server: a wolf.
package org.bukkit.entity;

public class Wolf extends Entity {
	public void setTamed(boolean tamed) {
		note("tamed", tamed);
	}

	public void setOwner(Entity owner) {
		note("owner", owner);
	}

	public void setAngry(boolean angry) {
		note("angry", angry);
	}

	public void setTarget(Entity target) {
		note("target", target);
	}
}
