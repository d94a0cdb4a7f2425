/*
 * Loads messages.yml from the plugin data folder and uses the copy bundled in the plugin jar as
 * its defaults. getMessages loads the file the first time it is called. saveMessagesConfig writes
 * only after a load has happened, and saveDefaultMessagesConfig copies the bundled file out only
 * when no file exists yet.
 */
package me.drariro.cuboluckyblock.utils.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.logging.Level;

import me.drariro.cuboluckyblock.Main;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class MessagesFile {
    
    private FileConfiguration customConfig = null;
    private File customConfigFile = null;
    
    public void reloadMessagesConfig() {
		// The same data-folder path is set here or in saveDefaultMessagesConfig, whichever runs
		// first.
		if (customConfigFile == null)
			customConfigFile = new File(Main.pl.getDataFolder(), "messages.yml");
		customConfig = YamlConfiguration.loadConfiguration(customConfigFile);
		
		Reader defConfigStream = new InputStreamReader(Main.pl.getResource("messages.yml"));
		if (defConfigStream != null) {
			YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
			// With defaults set, a key missing from the data-folder file falls back to the bundled
			// value when read.
			customConfig.setDefaults(defConfig);
		}
	}
    
    public FileConfiguration getMessages() {
		if (customConfig == null)
			reloadMessagesConfig();
		return customConfig;
	}
    
    public void saveMessagesConfig() {
		// If nothing has been loaded yet, there is nothing to write, so it returns silently.
		if (customConfig == null || customConfigFile == null)
			return;
		try {
			getMessages().save(customConfigFile);
		} catch (IOException ex) {
			Main.pl.getLogger().log(Level.SEVERE, "Could not save config to " + customConfigFile, ex);
		}
	}
    
    public void saveDefaultMessagesConfig() {
		if (customConfigFile == null)
			customConfigFile = new File(Main.pl.getDataFolder(), "messages.yml");
		// The existence check keeps a file that is already there from being touched; the false
		// flag also forbids overwriting.
		if (!customConfigFile.exists()) {
			Main.pl.saveResource("messages.yml", false);
		}
	}
}
