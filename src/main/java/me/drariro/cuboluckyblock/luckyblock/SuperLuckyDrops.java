/*
 * Builds and drops the two rare weapons used for end stone lucky blocks. Each method enchants and
 * names an item, then plays a column of firework sparks and wither sounds at the player. After
 * that it drops the item at the broken block's location. The two methods share the same structure
 * and differ only in the item, enchantments, name and durability value.
 */
package me.drariro.cuboluckyblock.luckyblock;

import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class SuperLuckyDrops {

    /**
     * The player is used only as the centre of the spark effect; the axe drops at location, not
     * into the player's inventory.
     */
    public void Martello_Di_Thor(Location location, Player p) {
		ItemStack thor = new ItemStack(Material.IRON_AXE, 1);
		ItemMeta mthor = thor.getItemMeta();
		// The true flag lets a level exceed the enchantment's normal maximum, so knockback 3
		// sticks even though its usual cap is 2.
		mthor.addEnchant(Enchantment.DAMAGE_ALL, 5, true);
		mthor.addEnchant(Enchantment.FIRE_ASPECT, 2, true);
		mthor.addEnchant(Enchantment.KNOCKBACK, 3, true);
		mthor.addEnchant(Enchantment.THORNS, 2, true);
		mthor.setDisplayName(ChatColor.GREEN + "" + ChatColor.MAGIC + "!!!" + ChatColor.GOLD + "" + ChatColor.BOLD + "Martello di Thor" + ChatColor.GREEN + "" + ChatColor.MAGIC + "!!!");
		thor.setDurability((short) 245);
		// The enchantments and name are applied to the stack only here, after all meta edits.
		thor.setItemMeta(mthor);
				// firework sparks around the player, shifted up and down along a sine
				for (int i = 0; i < 360; i += 5) {
					Location loc = p.getLocation();
					// The Y offset is sin(i)×10. At i=90 it is +10 blocks, at i=270 it is −10, and
					// at 0 or 180 it is 0, giving a vertical line of sparks through the player.
					loc.setY(loc.getY() + Math.sin(Math.toRadians(i)) * 10);
					loc.getWorld().playEffect(loc, Effect.FIREWORKS_SPARK, 100);
					loc.getWorld().playEffect(loc, Effect.FIREWORKS_SPARK, 100);
					loc.getWorld().playEffect(loc, Effect.FIREWORKS_SPARK, 100);
					loc.getWorld().playEffect(loc, Effect.FIREWORKS_SPARK, 100);
					loc.getWorld().playEffect(loc, Effect.FIREWORKS_SPARK, 100);
					loc.getWorld().playEffect(loc, Effect.FIREWORKS_SPARK, 100);
					loc.getWorld().playEffect(loc, Effect.FIREWORKS_SPARK, 100);
					loc.getWorld().playEffect(loc, Effect.FIREWORKS_SPARK, 100);
					// One sound per step, so 72 overlapping wither sounds play in the same moment.
					loc.getWorld().playSound(loc, Sound.WITHER_SPAWN, 100, -2);
				}

		// Dropped at the broken block's location after the effects.
		location.getWorld().dropItemNaturally(location, thor);
	}

	/**
	 * Same flow as Martello_Di_Thor, with a gold sword and no thorns.
	 */
	public void Excaliburd(Location location, Player p) {
		ItemStack sword = new ItemStack(Material.GOLD_SWORD, 1);
		ItemMeta msword = sword.getItemMeta();
		// Sharpness 6 is one above the usual cap of 5 and is kept because of the true flag.
		msword.addEnchant(Enchantment.DAMAGE_ALL, 6, true);
		msword.addEnchant(Enchantment.FIRE_ASPECT, 2, true);
		msword.addEnchant(Enchantment.KNOCKBACK, 3, true);
		msword.setDisplayName(ChatColor.GREEN + "" + ChatColor.MAGIC + "!!!" + ChatColor.GOLD + "" + ChatColor.BOLD + "Excaliburd" + ChatColor.GREEN + "" + ChatColor.MAGIC + "!!!");
		sword.setDurability((short) 25);
		sword.setItemMeta(msword);
				// firework sparks around the player, shifted up and down along a sine
				for (int i = 0; i < 360; i += 5) {
					Location loc = p.getLocation();
					loc.setY(loc.getY() + Math.sin(Math.toRadians(i)) * 10);
					loc.getWorld().playEffect(loc, Effect.FIREWORKS_SPARK, 100);
					loc.getWorld().playEffect(loc, Effect.FIREWORKS_SPARK, 100);
					loc.getWorld().playEffect(loc, Effect.FIREWORKS_SPARK, 100);
					loc.getWorld().playEffect(loc, Effect.FIREWORKS_SPARK, 100);
					loc.getWorld().playEffect(loc, Effect.FIREWORKS_SPARK, 100);
					loc.getWorld().playEffect(loc, Effect.FIREWORKS_SPARK, 100);
					loc.getWorld().playEffect(loc, Effect.FIREWORKS_SPARK, 100);
					loc.getWorld().playEffect(loc, Effect.FIREWORKS_SPARK, 100);
					loc.getWorld().playSound(loc, Sound.WITHER_SPAWN, 100, -2);
				}

		// The sword drops at the block, not into the player's inventory.
		location.getWorld().dropItemNaturally(location, sword);
	}

}
