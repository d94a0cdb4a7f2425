/*
 * Runs the pre-game lobby countdown, starting from SECONDS. On each second it compares the lobby
 * size with Lobby.min_players from the lobby config. When there are too few players it calls
 * interrompi and resets every online scoreboard to 0. Otherwise it shows the second on each lobby
 * scoreboard, adding a title and sound near the end. When the countdown ends, each lobby player
 * gets a random team, then the game starts.
 */
package me.drariro.cuboluckyblock.timing;

import java.util.Map;

import me.drariro.cuboluckyblock.Main;
import me.drariro.cuboluckyblock.utils.ScreenAPI;
import me.drariro.cuboluckyblock.utils.lobby.PlayerID;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

public class StartLobbyTimer extends Timer {

	public static final int SECONDS = 12;

	private Main plugin;

	public StartLobbyTimer(Main plugin) {
		super(plugin, SECONDS);
		this.plugin = plugin;
	}

	@Override
	public void handleSecond(int second) {
		// The minimum is read again every second, so a player leaving mid-countdown below the
		// threshold stops it at the next tick.
		if (plugin.getLobby().size() < plugin.lobbyFile.getLobby().getInt("Lobby.min_players")) {
			interrompi();
			for (Player o : Bukkit.getOnlinePlayers()) {
				plugin.getScoreboard().setupScoreboard(o, 0);
			}
		} else {
			for (Player p : plugin.getLobby().getPlayers()) {
				plugin.getScoreboard().setupScoreboard(p, second);
				// Seconds 10 to 4 show the number in one color with a pling at pitch 1. Seconds 3,
				// 2 and 1 each get their own color and pitch 2. Seconds 12, 11 and 0 only update
				// the scoreboard.
				if (second <= 10 && second >= 4) {

					switch (second) {
					case 10: ScreenAPI.sendTitle(p, "§910", ""); break;
					case 9: ScreenAPI.sendTitle(p, "§99", ""); break;
					case 8: ScreenAPI.sendTitle(p, "§98", ""); break;
					case 7: ScreenAPI.sendTitle(p, "§97", ""); break;
					case 6: ScreenAPI.sendTitle(p, "§96", ""); break;
					case 5: ScreenAPI.sendTitle(p, "§95", ""); break;
					case 4: ScreenAPI.sendTitle(p, "§94", ""); break;
					}
					
					p.playSound(p.getLocation(), Sound.NOTE_PLING, 100f, 1f);

				} else if (second <= 3 && second != 0) {
					
					switch (second) {
					case 3: ScreenAPI.sendTitle(p, "§c3", ""); break;
					case 2: ScreenAPI.sendTitle(p, "§62", ""); break;
					case 1: ScreenAPI.sendTitle(p, "§a1", ""); break;
					}
					
					p.playSound(p.getLocation(), Sound.NOTE_PLING, 100f, 2f);
					
				}

			}
		}
	}

	@Override
	public void endAction() {
		for (Player p : plugin.getLobby().getPlayers()) {
			
			Map<PlayerID, Integer> count = plugin.getLobby().getCount();
			// The count is fetched again for each player and passed to randomTeam with that
			// player.
			plugin.getLobby().randomTeam(p ,count);
			
			p.playSound(p.getLocation(), Sound.ANVIL_LAND, 100f, 1f);
		}
		// The game starts only after the loop has run randomTeam for every lobby player.
		plugin.getGame().start();
	}

}
