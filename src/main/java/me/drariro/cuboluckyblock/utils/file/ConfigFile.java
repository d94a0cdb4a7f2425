package me.drariro.cuboluckyblock.utils.file;

import me.drariro.cuboluckyblock.Main;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * Holds config.yml from the plugin data folder, through the plugin's own config, so Game and
 * ScoreboardAPI read the same values through plugin.getConfig().
 */
public class ConfigFile {

	public FileConfiguration getConfig() {
		return Main.pl.getConfig();
	}

	public void saveConfig() {
		Main.pl.saveConfig();
	}

	public void saveDefaultConfig() {
		Main.pl.saveDefaultConfig();
	}
}
