// Stand-in for the Minecraft server: the kinds of entity that can be spawned by type.
package org.bukkit.entity;

public enum EntityType {
	CREEPER(Creeper.class), PIG_ZOMBIE(PigZombie.class), VILLAGER(Villager.class), WOLF(Wolf.class);

	private final Class<? extends Entity> type;

	EntityType(Class<? extends Entity> type) {
		this.type = type;
	}

	public Class<? extends Entity> getEntityClass() {
		return type;
	}
}
