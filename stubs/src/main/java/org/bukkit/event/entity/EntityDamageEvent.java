// Stand-in for the Minecraft server: an entity takes damage.
package org.bukkit.event.entity;

import java.util.EnumSet;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class EntityDamageEvent extends Event {
	public enum DamageCause {
		BLOCK_EXPLOSION, DROWNING, ENTITY_ATTACK, ENTITY_EXPLOSION, FALL, FIRE, FIRE_TICK, MAGIC, POISON, SUFFOCATION
	}

	private final Entity entity;
	private final DamageCause cause;
	private final double damage;

	public EntityDamageEvent(Entity entity, DamageCause cause, double damage) {
		this.entity = entity;
		this.cause = cause;
		this.damage = damage;
	}

	public Entity getEntity() {
		return entity;
	}

	public DamageCause getCause() {
		return cause;
	}

	public double getDamage() {
		return damage;
	}

	/**
	 * The damage after a player's armour, which takes off 4% for each armour point worn; falls,
	 * drowning, suffocation, burning, poison and magic go through armour.
	 */
	public double getFinalDamage() {
		if (!(entity instanceof Player) || EnumSet.of(DamageCause.DROWNING, DamageCause.FALL, DamageCause.FIRE_TICK,
				DamageCause.MAGIC, DamageCause.POISON, DamageCause.SUFFOCATION).contains(cause)) {
			return damage;
		}
		return damage * (1 - 0.04 * ((Player) entity).getInventory().getArmourPoints());
	}
}
