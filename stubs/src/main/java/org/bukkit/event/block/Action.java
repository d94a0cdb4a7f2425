// Stand-in for the Minecraft server: what a player did with the mouse.
package org.bukkit.event.block;

public enum Action {
	RIGHT_CLICK_AIR, RIGHT_CLICK_BLOCK
}
