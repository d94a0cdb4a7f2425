// Stand-in for the Minecraft server: kinds of potion effect.
package org.bukkit.potion;

public enum PotionEffectType {
	BLINDNESS
}
