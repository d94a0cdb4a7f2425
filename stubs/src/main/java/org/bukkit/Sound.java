// Stand-in for the Minecraft server: sounds that can be played to a player or in a world.
package org.bukkit;

public enum Sound {
	ANVIL_LAND, CHICKEN_EGG_POP, CREEPER_DEATH, ENDERDRAGON_DEATH, ENDERMAN_DEATH, ENDERMAN_SCREAM, FIREWORK_LAUNCH,
	FIREWORK_TWINKLE2, LEVEL_UP, NOTE_BASS, NOTE_PLING, VILLAGER_HAGGLE, WITHER_SPAWN, ZOMBIE_WOODBREAK
}
