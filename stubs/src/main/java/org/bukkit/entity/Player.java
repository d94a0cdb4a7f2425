// Stand-in for the Minecraft server: an online player. What the player would see or hear is printed under the player's name.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Scoreboard;

public class Player extends Entity implements CommandSender {
	private final String name;
	private final PlayerInventory inventory = new PlayerInventory();
	private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
	private GameMode gameMode = GameMode.SURVIVAL;
	private int foodLevel = 20;
	private float exp;
	private String listName;
	private boolean op;
	private Scoreboard scoreboard;
	private Inventory open;

	public Player(String name, Location location) {
		this.name = name;
		this.location = location;
		listName = name;
	}

	public void show(String what) {
		Bukkit.getServer().print("[" + name + "] " + what);
	}

	public String getName() {
		return name;
	}

	@Override
	public void sendMessage(String message) {
		show("chat: " + message);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		show("sound: " + sound);
	}

	@Override
	public boolean teleport(Location location) {
		super.teleport(location);
		show("teleport: " + location);
		return true;
	}

	public void setGameMode(GameMode mode) {
		gameMode = mode;
		show("game mode: " + mode);
	}

	@Override
	public void setHealth(double health) {
		// Only stores the value: a player never becomes dead here and no range is checked, while
		// Bukkit rejects health below zero or above the maximum.
		this.health = health;
	}

	public void setFoodLevel(int level) {
		foodLevel = level;
	}

	public void setExp(float exp) {
		this.exp = exp;
	}

	public void setPlayerListName(String name) {
		listName = name;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public boolean hasPermission(String permission) {
		// Any permission is held exactly when op is set; Bukkit also weighs attachments and each
		// permission's default.
		return op;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}

	public void openInventory(Inventory inventory) {
		open = inventory;
		show("open inventory: " + inventory);
	}

	public Inventory getOpenInventory() {
		// The inventory itself, or null when none is open; Bukkit returns an InventoryView, never
		// null.
		return open;
	}

	public void closeInventory() {
		if (open != null) {
			open = null;
			show("close inventory");
		}
	}

	/**
	 * Text that starts with / runs as this player's command; other text goes to everyone.
	 */
	public void chat(String message) {
		if (message.startsWith("/")) {
			Bukkit.getServer().dispatchCommand(this, message.substring(1));
		} else {
			Bukkit.getServer().broadcastMessage("<" + name + "> " + message);
		}
	}

	public void kickPlayer(String reason) {
		show("kicked: " + reason);
		Bukkit.getServer().quit(this);
	}

	public boolean addPotionEffect(PotionEffect effect) {
		effects.put(effect.getType(), effect);
		return true;
	}

	public Collection<PotionEffect> getActivePotionEffects() {
		return new ArrayList<>(effects.values());
	}

	public void removePotionEffect(PotionEffectType type) {
		effects.remove(type);
	}

	public void setScoreboard(Scoreboard scoreboard) {
		this.scoreboard = scoreboard;
	}

	public void look() {
		show("at " + location + ", " + gameMode + ", health " + health + ", food " + foodLevel + ", exp " + exp);
		show("list name: " + listName);
		show(inventory.toString());
		show("effects: " + effects.values());
		show("sidebar: " + (scoreboard == null ? null : scoreboard.getObjective(DisplaySlot.SIDEBAR)));
	}

	@Override
	public String toString() {
		return name;
	}
}
