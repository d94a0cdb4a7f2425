// Stand-in for the Minecraft server: a creature or thing in a world; what is set on it is printed.
package org.bukkit.entity;

import org.bukkit.Location;

public class Entity {
	private static int ids;
	private final int id = ++ids;
	protected Location location;
	protected double health = 20;
	private boolean dead;

	/**
	 * A copy, so changing it doesn't move the entity.
	 */
	public Location getLocation() {
		return new Location(location.getWorld(), location.getX(), location.getY(), location.getZ());
	}

	public boolean teleport(Location location) {
		this.location = location;
		return true;
	}

	public double getHealth() {
		return health;
	}

	public void setHealth(double health) {
		this.health = health;
		dead = health <= 0;
		note("health", health);
	}

	public boolean isDead() {
		return dead;
	}

	public void setCustomName(String name) {
		note("custom name", name);
	}

	public boolean setPassenger(Entity passenger) {
		note("passenger", passenger);
		return true;
	}

	protected void note(String what, Object value) {
		location.getWorld().log(this + " " + what + ": " + value);
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "#" + id;
	}
}
