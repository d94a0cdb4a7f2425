/*
 * Saves and restores named positions in the lobby config. Each position is stored as a world name
 * plus x, y and z. Team spawns live under Spawn.<team> and the hub under Hub. Setters require the
 * setspawn permission, write all four keys and save the file. Getters warn and stop when the
 * section is missing, otherwise they teleport the player.
 */
package me.drariro.cuboluckyblock.utils;

import me.drariro.cuboluckyblock.Main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;

public class Teleport {

	public void setSpawn(Player p, String team) {

		/*
		 * No CommandBlock
		 */
		if (!(p instanceof Player)) {
			return;
		}

		/*
		 * Permission
		 */

		if (!p.hasPermission("CuboLuckyWars.setspawn"))
			return;

		// For team "blue" the keys are Spawn.blue.world, Spawn.blue.x, Spawn.blue.y and
		// Spawn.blue.z. Yaw and pitch are not stored.
		Main.pl.lobbyFile.getLobby().set("Spawn." + team + ".world", p.getLocation().getWorld().getName());
		Main.pl.lobbyFile.getLobby().set("Spawn." + team + ".x", p.getLocation().getX());
		Main.pl.lobbyFile.getLobby().set("Spawn." + team + ".y", p.getLocation().getY());
		Main.pl.lobbyFile.getLobby().set("Spawn." + team + ".z", p.getLocation().getZ());
		// The file is saved once, after all four keys are set.
		Main.pl.lobbyFile.saveLobbyConfig();

		p.sendMessage(Main.pl.prefix + "§7Spawn Set!");

	}

	public void getSpawn(Player p, String team) {

		/*
		 * No CommandBlock
		 */
		if (!(p instanceof Player)) {
			return;
		}

		// A team with no stored section gets a warning and no teleport.
		if (Main.pl.lobbyFile.getLobby().getConfigurationSection("Spawn." + team) == null) {
			p.sendMessage(Main.pl.prefix + "§cIl Punto di Controllo non è settato!");
			return;
		}

		World w = Bukkit.getServer().getWorld(Main.pl.lobbyFile.getLobby().getString("Spawn." + team + ".world"));
		double x = Main.pl.lobbyFile.getLobby().getDouble("Spawn." + team + ".x");
		double y = Main.pl.lobbyFile.getLobby().getDouble("Spawn." + team + ".y");
		double z = Main.pl.lobbyFile.getLobby().getDouble("Spawn." + team + ".z");

		// The Location has no yaw or pitch, so the player arrives facing yaw 0 and pitch 0.
		p.teleport(new Location(w, x, y, z));

	}

	public void setHub(Player p) {
		/*
		 * No CommandBlock
		 */
		if (!(p instanceof Player)) {
			return;
		}

		/*
		 * Permission
		 */

		if (!p.hasPermission("CuboLuckyWars.setspawn"))
			return;

		// The hub uses the same four-key layout and the same permission as team spawns, only under
		// Hub.
		Main.pl.lobbyFile.getLobby().set("Hub" + ".world", p.getLocation().getWorld().getName());
		Main.pl.lobbyFile.getLobby().set("Hub" + ".x", p.getLocation().getX());
		Main.pl.lobbyFile.getLobby().set("Hub" + ".y", p.getLocation().getY());
		Main.pl.lobbyFile.getLobby().set("Hub" + ".z", p.getLocation().getZ());
		Main.pl.lobbyFile.saveLobbyConfig();

		p.sendMessage(Main.pl.prefix + "§7Punto di Controllo settato!");

	}

	public void getHub(Player p) {

		/*
		 * No CommandBlock
		 */
		if (!(p instanceof Player)) {
			return;
		}

		// EventListener calls getHub on every lobby join, so while no hub is set, every joiner
		// sees this warning and stays where they joined.
		if (Main.pl.lobbyFile.getLobby().getConfigurationSection("Hub") == null) {
			p.sendMessage(Main.pl.prefix + "§cIl Punto di Controllo non è settato!");
			return;
		}

		World w = Bukkit.getServer().getWorld(Main.pl.lobbyFile.getLobby().getString("Hub" + ".world"));
		double x = Main.pl.lobbyFile.getLobby().getDouble("Hub" + ".x");
		double y = Main.pl.lobbyFile.getLobby().getDouble("Hub" + ".y");
		double z = Main.pl.lobbyFile.getLobby().getDouble("Hub" + ".z");	

		p.teleport(new Location(w, x, y, z));

	}

}
