// Stand-in for the Minecraft server: item enchantments.
package org.bukkit.enchantments;

public enum Enchantment {
	ARROW_DAMAGE, ARROW_FIRE, ARROW_KNOCKBACK, DAMAGE_ALL, DIG_SPEED, DURABILITY, FIRE_ASPECT, KNOCKBACK, LUCK,
	PROTECTION_ENVIRONMENTAL, THORNS
}
