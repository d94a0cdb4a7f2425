// Stand-in for the Minecraft server: a Blaze.
package org.bukkit.entity;

public class Blaze extends Entity {
}
