/*
 * Turns the breaking of a lucky block into a random reward or event. On each BlockBreakEvent,
 * onBreak checks the block type. A data-0 sponge draws one of 41 outcomes from LuckyDrops, and end
 * stone draws one of two items from SuperLuckyDrops. Both branches first clear the block and play
 * a sound and effect. The listener must be registered with register() before it sees any events.
 */
package me.drariro.cuboluckyblock.luckyblock;

import java.util.Random;

import me.drariro.cuboluckyblock.Main;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class LuckyEvents implements Listener {

	/**
	 * Owning plugin, needed only to register this listener with the server's plugin manager.
	 */
	private Main plugin;
	/**
	 * Drop helpers built once here and reused for every break this listener handles.
	 */
	private LuckyDrops drops;
	private SuperLuckyDrops superdrops;

	/**
	 * Builds the helpers but does not register; call register() afterwards.
	 */
	public LuckyEvents(Main plugin) {
		this.plugin = plugin;
		this.drops = new LuckyDrops();
		this.superdrops = new SuperLuckyDrops();
	}

	/**
	 * Until this runs, onBreak receives no events.
	 */
	public void register() {
		System.out.println("-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-");
		System.out.println("          CuboLuckyBlock         ");
		System.out.println("  Registrazione eventi di gioco  ");
		System.out.println("-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-");
		Bukkit.getServer().getPluginManager().registerEvents(this, this.plugin);
	}

	/**
	 * Removes every handler this listener registered, for all event types, so later breaks fall
	 * back to normal behaviour.
	 */
	@SuppressWarnings("deprecation")
	public void unregister() {
		System.out.println("-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-");
		System.out.println("          CuboLuckyBlock         ");
		System.out.println("  Annullamento eventi di gioco  ");
		System.out.println("-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-");
		HandlerList.unregisterAll(this);
	}

	/**
	 * Called for every block broken by a player; blocks that are neither a data-0 sponge nor end
	 * stone are left to normal breaking.
	 */
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onBreak(BlockBreakEvent event) {
		Player player = event.getPlayer();
		Block b = event.getBlock();
		Location loc = b.getLocation();
		// Only a sponge whose data value is 0 counts as a lucky block; other sponge variants break
		// normally.
		if (b.getType() == Material.SPONGE && b.getData() == 0) {
			// Cleared before the outcome runs, so drops and spawns act on an empty space at loc.
			b.setType(Material.AIR);
			player.playSound(player.getLocation(), Sound.CHICKEN_EGG_POP, 100,
					1);
			b.getWorld().playEffect(loc, Effect.ENDER_SIGNAL, 100);
			Random r = new Random();
			// Values run from 0 to 40 inclusive, and several share an outcome. For example, 2, 39
			// and 40 all call getApple, which gives apples a 3-in-41 chance.
			int drop = r.nextInt(41);

			switch (drop) {

				// Outcomes that cancel the event are ones that place a block (chest, diamond
				// block, anvil, enchantment table) at loc.
				case 0:
					event.setCancelled(true);
					drops.chest_armor_pelle(loc);
					break;
				case 1:
					event.setCancelled(true);
					drops.spawnDiamondBlock(loc);
					break;
				case 2:
					drops.getApple(loc);
					break;
				case 3:
					drops.blaze(loc);
					break;
				case 4:
					drops.addomesticated_wolf(loc, player);
					break;
				case 5:
					drops.angry_wolf(loc, player);
					break;
				case 6:
					drops.spawnTerrorist(loc, player);
					break;
				case 8:
					drops.spawnDiamond(loc, 2);
					break;
				case 9:
					drops.spawnDiamond(loc, 4);
					break;
				case 10:
					event.setCancelled(true);
					drops.chest_piccone_freccie(loc);
					break;
				case 11:
					event.setCancelled(true);
					drops.anvil(loc, player);
					break;
				case 12:
					drops.spawnEmerald(loc, 16);
					break;
				case 13:
					drops.pigman(loc);
					break;
				case 14:
					drops.ossidiana(loc, 12);
					break;
				case 15:
					drops.spawnEmerald(loc, 16);
					break;
				case 16:
					drops.spawnTerrorist(loc, player);
					break;
				case 17:
					drops.spawnCreeper_cecità(loc, player);
					break;
				case 18:
					drops.spawnCreeperPlus(loc);
					break;
				case 19:
					drops.spawnPrimedTNT(loc);
					break;
				case 20:
					drops.diamondsword(loc);
					break;
				case 21:
					drops.spawnEnderpearl(loc, 6);
					break;
				case 22:
					drops.spawnGiant(loc);
					// The sound plays at the block location, not the player's, so only players
					// near it hear it.
					player.playSound(loc, Sound.NOTE_BASS, 100, -1);
					break;
				case 23:
					drops.goldenApple(loc);
					break;
				case 24:
					drops.goldenApple(loc);
					break;
				case 25:
					drops.jackie_chan(loc);
					break;
				case 26:
					drops.spada_del_demonio(loc);
					break;
				case 27:
					drops.piccone_di_zeus(loc);
					break;
				case 28:
					drops.arco_di_robin_hood(loc);
					break;
				case 29:
					drops.ossidiana(loc, 4);
					break;
				case 30:
					drops.ossidiana(loc, 6);
					break;
				case 31:
					drops.ossidiana(loc, 8);
					break;
				case 32:
					event.setCancelled(true);
					// The cleared block becomes an enchantment table instead of a drop.
					b.setType(Material.ENCHANTMENT_TABLE);
					break;
				case 33:
					drops.spawnBow(loc);
					break;
				case 34:
					drops.spawnPickaxe(loc);
					break;
				case 35:
					drops.spawnPickaxe(loc);
					break;
				case 36:
					event.setCancelled(true);
					drops.chest_armor_diamond(loc);
					break;
				case 37:
					drops.chestplate(loc);
					break;
				case 38:
					drops.spawnEnderpearl(loc, 8);
					break;
				case 39:
					drops.getApple(loc);
					break;
				case 40:
					drops.getApple(loc);
					break;
				default:
					break;
			}
		} else if (b.getType() == Material.ENDER_STONE) {
			b.setType(Material.AIR);
			player.playSound(player.getLocation(), Sound.ENDERMAN_SCREAM, 100, 2);
			b.getWorld().playEffect(loc, Effect.ENDER_SIGNAL, 100);
			Random r = new Random();
			int drop = r.nextInt(2);
			switch (drop) {
				case 0:
					superdrops.Martello_Di_Thor(loc, player);
					break;
				case 1:
					superdrops.Excaliburd(loc, player);
					break;
				default:
					break;
			}
		}
	}
}
