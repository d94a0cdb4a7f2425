/*
 * Holds the team-joining logic as four static methods, one per color, that follow the same steps.
 * Each reads the lobby count and refuses a full team. Otherwise it sets the player's ID, sends a
 * message, colors the tab-list name and adds the player to the game's list for that team. All
 * state goes through the shared Main.pl instance.
 */
package me.drariro.cuboluckyblock.utils;

import java.util.Map;

import me.drariro.cuboluckyblock.Main;
import me.drariro.cuboluckyblock.utils.lobby.PlayerID;

import org.bukkit.entity.Player;

public class Team {

	public static void setBlue(Player p) {

		Map<PlayerID, Integer> count = Main.pl.getLobby().getCount();

		// A team holds at most 2. If BLUE already counts 2, a third player's inventory is closed,
		// a full-team message is sent and nothing else changes.
		if (count.get(PlayerID.BLUE) == 2) {
			p.closeInventory();
			p.sendMessage(Main.pl.prefix + "§7Team Pieno!");
			return;
		}
		
		// The lobby ID is set before the player is added to the game's blue list.
		Main.pl.getLobby().setPlayerID(p, PlayerID.BLUE);
		p.sendMessage(Main.pl.prefix + "§7Sei entrato nel Team §9Blu§7!");

		// The tab-list name uses the same color code as the team name in the message above.
		p.setPlayerListName("§9" + p.getName());

		Main.pl.getGame().blue.add(p);

	}

	public static void setRed(Player p) {

		Map<PlayerID, Integer> count = Main.pl.getLobby().getCount();

		if (count.get(PlayerID.RED) == 2) {
			p.closeInventory();
			p.sendMessage(Main.pl.prefix + "§7Team Pieno!");
			return;
		}

		Main.pl.getLobby().setPlayerID(p, PlayerID.RED);
		p.sendMessage(Main.pl.prefix + "§7Sei entrato nel Team §cRosso§7!");

		p.setPlayerListName("§c" + p.getName());

		Main.pl.getGame().red.add(p);
	}

	public static void setGreen(Player p) {

		Map<PlayerID, Integer> count = Main.pl.getLobby().getCount();

		if (count.get(PlayerID.GREEN) == 2) {
			p.closeInventory();
			p.sendMessage(Main.pl.prefix + "§7Team Pieno!");
			return;
		}

		Main.pl.getLobby().setPlayerID(p, PlayerID.GREEN);
		p.sendMessage(Main.pl.prefix + "§7Sei entrato nel Team §aVerde§7!");

		p.setPlayerListName("§a" + p.getName());

		Main.pl.getGame().green.add(p);
	}

	public static void setYellow(Player p) {

		Map<PlayerID, Integer> count = Main.pl.getLobby().getCount();

		if (count.get(PlayerID.YELLOW) == 2) {
			p.closeInventory();
			p.sendMessage(Main.pl.prefix + "§7Team Pieno!");
			return;
		}

		Main.pl.getLobby().setPlayerID(p, PlayerID.YELLOW);
		p.sendMessage(Main.pl.prefix + "§7Sei entrato nel Team §eGiallo§7!");

		p.setPlayerListName("§e" + p.getName());

		Main.pl.getGame().yellow.add(p);
	}

}
