// Stand-in for the Minecraft server: a Giant.
package org.bukkit.entity;

public class Giant extends Entity {
}
