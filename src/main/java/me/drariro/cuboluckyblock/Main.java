/*
 * Acts as the plugin entry point: on enable it builds the shared services (lobby and config files,
 * scoreboards, teleport, game and lobby), sets the world backup paths, and registers the event
 * listener and the clb command. On disable it reloads the map. Other classes reach these services
 * through the static pl field or the getters, and Game calls back into timerLobbyStart after a
 * match ends.
 */
package me.drariro.cuboluckyblock;

import me.drariro.cuboluckyblock.commands.Commands;
import me.drariro.cuboluckyblock.timing.StartLobbyTimer;
import me.drariro.cuboluckyblock.utils.EventListener;
import me.drariro.cuboluckyblock.utils.Teleport;
import me.drariro.cuboluckyblock.utils.file.ConfigFile;
import me.drariro.cuboluckyblock.utils.file.LobbyFile;
import me.drariro.cuboluckyblock.utils.file.WorldRestorer;
import me.drariro.cuboluckyblock.utils.lobby.Lobby;
import me.drariro.cuboluckyblock.utils.lobby.ScoreboardAPI;
import me.drariro.cuboluckyblock.utils.lobby.ScoreboardGame;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	/**
	 * Set as the first step of onEnable, so it is only valid once the plugin has been enabled.
	 */
	public static Main pl;
	public String prefix;
	private ScoreboardAPI scoreboard;
	private ScoreboardGame scoreboardgame;
	private Lobby lobby;
	private Teleport teleport;
	private Game game;
	public LobbyFile lobbyFile;
	public ConfigFile config;

	@SuppressWarnings("deprecation")
	public void onEnable() {
		pl = this;
		// Must run before the config is read below, because config is only assigned inside
		// loadClass.
		loadClass();
		WorldRestorer.MAP_DIR = pl.config.getConfig().getString("worlds.backup_dir");
		WorldRestorer.DEST_DIR = pl.config.getConfig().getString("worlds.map_dir");
		// The backup runs only while worlds.backup is true. The flag is then written as false and
		// saved, so later enables skip the backup until it is set to true again.
		if(config.getConfig().getBoolean("worlds.backup")) {
			WorldRestorer.backupMap();
			config.getConfig().set("worlds.backup", false);
			config.saveConfig();
		}
		Bukkit.getServer().getPluginManager().registerEvents(new EventListener(this), this);
		getCommand("clb").setExecutor(new Commands());
	}

	public void onDisable() {
		WorldRestorer.reloadMap("Vuoto");
	}

	public Lobby getLobby() {
		return lobby;
	}
	public ScoreboardAPI getScoreboard() {
		return scoreboard;
	}
	public ScoreboardGame getGameScoreboard() {
		return scoreboardgame;
	}
	public Teleport getTeleport() {
		return teleport;
	}
	public Game getGame() {
		return game;
	}

	/**
	 * Always returns true. A StartLobbyTimer is created only when no game is running and the lobby
	 * holds at least getMinPlayers() players; otherwise the sender gets the matching message.
	 */
	public boolean timerLobbyStart(Player sender)
	{
		if(game.isRunning()) {
			sender.sendMessage(prefix + "§7Gioco In Esecuzione!");
		} else {
			if(lobby.size() < lobby.getMinPlayers()) {
				sender.sendMessage(prefix + "§7Mancano I Player!");
			} else {
				new StartLobbyTimer(this);
			}
		}
		return true;
	}

	@SuppressWarnings("deprecation")
	public void joinLobby(Player p) {
		// A full lobby makes the player a spectator; any result but the two failures means joined.
		switch (getLobby().addPlayer(p)) {
		case Lobby.FAIL_FULL:
			p.sendMessage(pl.prefix + "Pieno");
			p.playSound(p.getLocation(), Sound.CREEPER_DEATH, 10.0F, 10.0F);
			p.setGameMode(GameMode.SPECTATOR);
			p.sendMessage(prefix + "§7Sei uno spettatore!");
			break;
		case Lobby.FAIL_NAME:
			p.sendMessage(pl.prefix + "Gia entrato");
			p.playSound(p.getLocation(), Sound.VILLAGER_HAGGLE, 10.0F, 10.0F);
			break;
		default:
			p.sendMessage(pl.prefix + "§a" + p.getName() + " §7e' joinato in Partita!");

			p.playSound(p.getLocation(), Sound.FIREWORK_LAUNCH, 10.0F, 10.0F);
			p.playSound(p.getLocation(), Sound.FIREWORK_TWINKLE2, 20.0F, 20.0F);
			break;
		}
	}
	private void loadClass() {
		// The default lobby and config files are saved before the lobby loads its data. Game is
		// built before lobby, which works because Game reaches the lobby through the plugin getter
		// only when its methods are called.
		lobbyFile = new LobbyFile();
		config = new ConfigFile();
		prefix = "§6CuboLuckyBlock> §7";
		lobbyFile.saveDefaultLobbyConfig();
		config.saveDefaultConfig();
		scoreboard = new ScoreboardAPI();
		scoreboardgame = new ScoreboardGame();
		teleport = new Teleport();
		game = new Game(this);
		lobby  = new Lobby();
		lobby.loadData(this);
	}
}
