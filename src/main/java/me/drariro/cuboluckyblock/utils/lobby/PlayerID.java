/*
 * The team of a lobby player, where NONE means no team has been set yet.
 */
package me.drariro.cuboluckyblock.utils.lobby;

public enum PlayerID {
    NONE, BLUE, GREEN, RED, YELLOW
}
