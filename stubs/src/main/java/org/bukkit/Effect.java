// Stand-in for the Minecraft server: visual effects played in a world.
package org.bukkit;

public enum Effect {
	ENDER_SIGNAL, FIREWORKS_SPARK
}
