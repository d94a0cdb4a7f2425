/*
 * Tracks the players waiting for a match by name, each mapped to a PlayerID team, with limits read
 * from the lobby config. loadData must run first; otherwise both limits stay 0. addPlayer enters a
 * player at NONE. A team is then set through the wool menu that chooseTeam opens, through
 * addPlayerToTeam, or through randomTeam, which uses getCount's tally to keep each team at no more
 * than 2.
 */
package me.drariro.cuboluckyblock.utils.lobby;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import me.drariro.cuboluckyblock.Main;
import me.drariro.cuboluckyblock.utils.ScreenAPI;
import me.drariro.cuboluckyblock.utils.Team;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.Plugin;

public class Lobby {
	private int max_players;
	private int min_players;
	/**
	 * Keys are player names. The value stays NONE until a team is set through setPlayerID.
	 */
	public Map<String, PlayerID> map = new HashMap<>();
	/**
	 * addPlayer returns 0 on success and one of these codes on refusal.
	 */
	public static final int FAIL_FULL = 1;
	public static final int FAIL_NAME = 2;
	
	public void loadData(Plugin plugin) {
		// On first run it writes 4 for both limits and saves them, so later reads find the keys.
		if (!Main.pl.lobbyFile.getLobby().contains("Lobby")) {
			Main.pl.lobbyFile.getLobby().createSection("Lobby");
			Main.pl.lobbyFile.getLobby().createSection("Lobby.min_players");
			Main.pl.lobbyFile.getLobby().createSection("Lobby.max_players");
			Main.pl.lobbyFile.getLobby().set("Lobby.min_players", 4);
			Main.pl.lobbyFile.getLobby().set("Lobby.max_players", 4);
			Main.pl.lobbyFile.saveLobbyConfig();
		}
		this.max_players = Main.pl.lobbyFile.getLobby().getInt("Lobby.max_players");
		this.min_players = Main.pl.lobbyFile.getLobby().getInt("Lobby.min_players");
	}
	
	public int addPlayer(Player player) {
		// The duplicate check comes first, so a known name gets FAIL_NAME even when the lobby is
		// full.
		if (map.containsKey(player.getName())) {
			return FAIL_NAME;
		}
		if (isFull()) {
			return FAIL_FULL;
		}
		map.put(player.getName(), PlayerID.NONE);
		return 0;
	}
	
	/**
	 * Only players still at NONE are touched. Each of the four teams is equally likely, and a team
	 * already holding 2 players is not joined: the draw is made again, and when all four are full
	 * the player stays NONE. count must hold all four team keys, as getCount provides; otherwise
	 * unboxing the missing value throws.
	 */
	public void randomTeam(Player p, Map<PlayerID, Integer> count) {
		Random r = new Random();
		// p must already be in map: getPlayerID returns null for an unknown name, and equals is
		// then called on that null. If the smallest count is 2, every team is full and the draw
		// stops.
		if (!getPlayerID(p).equals(PlayerID.NONE) || Collections.min(count.values()) == 2) {
			return;
		}
		// The draw gives 0 to 3, which map to blue, red, green and yellow. The count map does not
		// change between redraws.
		int team = r.nextInt(4);
		switch (team) {
		case 0:
			if (count.get(PlayerID.BLUE) == 2) {
				randomTeam(p, count);
				return;
			} else {
				Team.setBlue(p);
			}
			ScreenAPI.sendTitle(p, "", "§7Non hai scelto un Team. Ora sei nel Team §9Blu§7!");
			break;
		case 1:
			if (count.get(PlayerID.RED) == 2) {
				randomTeam(p, count);
				return;
			} else {
				Team.setRed(p);
			}
			ScreenAPI.sendTitle(p, "", "§7Non hai scelto un Team. Ora sei nel Team §cRosso§7!");
			break;
		case 2:
			if (count.get(PlayerID.GREEN) == 2) {
				randomTeam(p, count);
				return;
			} else {
				Team.setGreen(p);
			}
			ScreenAPI.sendTitle(p, "", "§7Non hai scelto un Team. Ora sei nel Team §aVerde§7!");
			break;
		case 3:
			if (count.get(PlayerID.YELLOW) == 2) {
				randomTeam(p, count);
				return;
			} else {
				Team.setYellow(p);
			}
			ScreenAPI.sendTitle(p, "", "§7Non hai scelto un Team. Ora sei nel Team §eGiallo§7!");
			break;
		}
	}
	
	/**
	 * NONE matches no case, so nothing happens for it.
	 */
	public void addPlayerToTeam(Player player, PlayerID id) {
		switch (id) {
		case BLUE:
			Team.setBlue(player);
			break;
		case GREEN:
			Team.setGreen(player);
			break;
		case RED:
			Team.setRed(player);
			break;
		case YELLOW:
			Team.setYellow(player);
			break;
		}
	}
	
	public void chooseTeam(Player p) {
		Inventory inv;
		// A 9-slot menu with the four team wools in slots 0 to 3, titled with the in-game
		// scoreboard TITLE.
		inv = Bukkit.createInventory(null, 9, Main.pl.getGameScoreboard().TITLE);
		inv.setItem(0, WoolEvents.blueWool);
		inv.setItem(1, WoolEvents.greenWool);
		inv.setItem(2, WoolEvents.redWool);
		inv.setItem(3, WoolEvents.yellowWool);
		p.openInventory(inv);
	}
	
	public void removePlayer(Player player) {
		if (!map.containsKey(player.getName()))
			return;
		map.remove(player.getName());
	}
	
	public void setPlayerID(Player player, PlayerID id) {
		map.put(player.getName(), id);
	}
	
	public void setPlayerID(String player, PlayerID id) {
		map.put(player, id);
	}
	
	public PlayerID getPlayerID(Player player) {
		// Gives null for a player who is not in the lobby.
		return map.get(player.getName());
	}
	
	public PlayerID getPlayerID(String name) {
		return map.get(name);
	}
	
	public void clear() {
		map.clear();
	}
	
	public boolean isFull() {
		if (map.size() == max_players)
			return true;
		return false;
	}
	
	public int size() {
		return map.size();
	}
	
	public int getMinPlayers() {
		return min_players;
	}
	
	public int getMaxSize() {
		return max_players;
	}
	
	public Set<String> getPlayersName() {
		// This is the map's live key view, so removing names from it removes those players from
		// the lobby.
		return map.keySet();
	}
	
	public Collection<Player> getPlayers() {
		Collection<Player> list = new ArrayList<>();
		for (String name : map.keySet()) {
			// Bukkit gives null for a name with no matching online player, so the list can hold
			// nulls.
			list.add(Bukkit.getServer().getPlayer(name));
		}
		return list;
	}
	
	/**
	 * Players at NONE are counted nowhere. All four team keys are always present, even at 0, which
	 * randomTeam relies on.
	 */
	public Map<PlayerID, Integer> getCount() {
		int blue = 0, green = 0, red = 0, yellow = 0;
		for (String name : map.keySet()) {
			switch (map.get(name)) {
			case BLUE:
				blue += 1;
				break;
			case GREEN:
				green += 1;
				break;
			case RED:
				red += 1;
				break;
			case YELLOW:
				yellow += 1;
				break;
			}
		}
		Map<PlayerID, Integer> count = new HashMap<>();
		count.put(PlayerID.BLUE, blue);
		count.put(PlayerID.GREEN, green);
		count.put(PlayerID.RED, red);
		count.put(PlayerID.YELLOW, yellow);
		return count;
	}
}
