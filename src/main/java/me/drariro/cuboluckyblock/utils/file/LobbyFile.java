/*
 * Loads lobby.yml from the plugin data folder once and caches it, so every read and save shares
 * one FileConfiguration. saveDefaultLobbyConfig copies the jar's lobby.yml out only when no file
 * exists, and it must run before the first getLobby, because a file copied after that is never
 * reread.
 */
package me.drariro.cuboluckyblock.utils.file;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;

import me.drariro.cuboluckyblock.Main;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Holds lobby.yml from the plugin data folder: the lobby limits, the team spawns and the hub.
 */
public class LobbyFile {
    
    private FileConfiguration customConfig = null;
    private File customConfigFile = null;
    
    public FileConfiguration getLobby() {
		if (customConfig == null) {
			if (customConfigFile == null)
				customConfigFile = new File(Main.pl.getDataFolder(), "lobby.yml");
			customConfig = YamlConfiguration.loadConfiguration(customConfigFile);
		}
		return customConfig;
	}
    
    /**
     * Does nothing until getLobby has loaded the file, so a lobby that was never read is never
     * written back; a failed write is only logged, not thrown.
     */
    public void saveLobbyConfig() {
		if (customConfig == null || customConfigFile == null)
			return;
		try {
			getLobby().save(customConfigFile);
		} catch (IOException ex) {
			Main.pl.getLogger().log(Level.SEVERE, "Could not save config to " + customConfigFile, ex);
		}
	}
    
    public void saveDefaultLobbyConfig() {
		if (customConfigFile == null)
			customConfigFile = new File(Main.pl.getDataFolder(), "lobby.yml");
		if (!customConfigFile.exists()) {
			Main.pl.saveResource("lobby.yml", false);
		}
	}
}
