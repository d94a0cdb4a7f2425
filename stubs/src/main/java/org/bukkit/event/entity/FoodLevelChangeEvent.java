// Stand-in for the Minecraft server: a player's food level changes.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class FoodLevelChangeEvent extends Event {
	private final Player player;
	private int level;

	public FoodLevelChangeEvent(Player player, int level) {
		this.player = player;
		this.level = level;
	}

	public Player getEntity() {
		return player;
	}

	public int getFoodLevel() {
		return level;
	}

	public void setFoodLevel(int level) {
		this.level = level;
	}
}
