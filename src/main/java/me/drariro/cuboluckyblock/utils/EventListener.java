/*
 * Handles the Bukkit events that drive the lobby. A join while a game runs makes the player a
 * spectator. Otherwise the player enters the lobby, goes to the hub and gets a compass and a magma
 * cream. Right clicks recognise these two items by comparing them with freshly built copies. The
 * team menu, found by its title, turns wool clicks into team choices. A quit removes the player
 * first, then either refreshes game scoreboards and checks for a win, or refreshes lobby
 * scoreboards after a delay.
 */
package me.drariro.cuboluckyblock.utils;

import java.util.Map;

import me.drariro.cuboluckyblock.Main;
import me.drariro.cuboluckyblock.utils.lobby.PlayerID;
import me.drariro.cuboluckyblock.utils.lobby.WoolEvents;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitScheduler;

public class EventListener implements Listener {

	private Main plugin;

	public EventListener(Main plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {

		Player p = e.getPlayer();

		// Mid-game joiners skip all lobby setup and never enter the lobby.
		if (plugin.getGame().isRunning()) {
			p.setGameMode(GameMode.SPECTATOR);
			p.sendMessage(plugin.prefix + "§7Sei uno Spettatore!");
		} else {

			// These stacks must be built exactly as in onInteract, because that handler finds them
			// by ItemStack equality, which compares type, amount and meta.
			ItemStack team_selector = new ItemStack(Material.COMPASS, 1);
			ItemMeta mteam = team_selector.getItemMeta();
			mteam.setDisplayName("§eScegli il Team §8| §7(Right Click)");
			team_selector.setItemMeta(mteam);

			ItemStack hub = new ItemStack(Material.MAGMA_CREAM, 1);
			ItemMeta mhub = team_selector.getItemMeta();
			mhub.setDisplayName("§aTorna in Hub §8| §7(Right Click)");
			hub.setItemMeta(mhub);

			// The player joins the lobby before the size check below, so the newcomer counts
			// towards the minimum.
			plugin.joinLobby(p);

			plugin.getTeleport().getHub(p);

			p.setGameMode(GameMode.ADVENTURE);
			p.setHealth(20.0);
			p.setFoodLevel(20);
			p.getInventory().clear();
			p.getInventory().setItem(0, team_selector);
			p.getInventory().setItem(8, hub);

			for (Player o : Bukkit.getOnlinePlayers()) {
				plugin.getScoreboard().setupScoreboard(o, 0);
			}

			// With min_players 4, the fourth joiner calls timerLobbyStart. Every later join, while
			// the size stays at or above 4, calls it again.
			if (plugin.getLobby().size() >= plugin.lobbyFile.getLobby().getInt("Lobby.min_players")) {
				plugin.timerLobbyStart(p);
			}
		}

	}

	// Hunger

	@EventHandler
	public void onPlayerHunger(FoodLevelChangeEvent e) {
		if (plugin.getGame().isRunning()) {
			return;
		} else {
			// Outside a running game, food is pinned at 20 and the change is cancelled. During a
			// game, hunger works normally.
			e.setFoodLevel(20);
			e.setCancelled(true);
		}

	}
	// Interazioni

	@EventHandler
	public void onInteract(PlayerInteractEvent event) {

		final Player p = event.getPlayer();

		/* 
		 * ITEM CREATI
		 */
		ItemStack team_selector = new ItemStack(Material.COMPASS, 1);
		ItemMeta mteam = team_selector.getItemMeta();
		mteam.setDisplayName("§eScegli il Team §8| §7(Right Click)");
		team_selector.setItemMeta(mteam);

		ItemStack hub = new ItemStack(Material.MAGMA_CREAM, 1);
		ItemMeta mhub = team_selector.getItemMeta();
		mhub.setDisplayName("§aTorna in Hub §8| §7(Right Click)");
		hub.setItemMeta(mhub);

		// Only right clicks count, whether in the air or on a block.
		if (event.getAction() == Action.RIGHT_CLICK_BLOCK || event.getAction() == Action.RIGHT_CLICK_AIR) {
			/* 
			 * SE clicca al centro il team_selector
			 */
			if (p.getItemInHand().equals(team_selector)) {
				plugin.getLobby().chooseTeam(p);

			/* 
			 * SE clicca al centro l'hub
			 */
			} else if (p.getItemInHand().equals(hub)) {
				// Sends /hub as chat from the player, so it runs as that player's command.
				p.chat("/hub");
			}
		}

	}



	/* 
	 * Inventory Click BLOCKED
	 */

	@EventHandler
	public void onInventoryClick(InventoryClickEvent event) {
		String name = event.getInventory().getName();

		// Only the menu whose title equals ScoreboardGame.TITLE, ignoring case, is handled; other
		// inventories are left alone.
		if(!name.equalsIgnoreCase(plugin.getGameScoreboard().TITLE)) {
			return;
		}

		// Cancelling stops items from being taken out of the team menu.
		event.setCancelled(true);

		Player p = (Player) event.getWhoClicked();

		// An empty slot, or an item without meta, closes the menu without touching teams.
		if (event.getCurrentItem() == null || event.getCurrentItem().getType() == Material.AIR || !event.getCurrentItem().hasItemMeta()) {
			p.closeInventory();
			return;
		}

		// Matches the clicked stack against WoolEvents' static wool items. Any other item with
		// meta just closes the menu.
		if(event.getCurrentItem().equals(WoolEvents.blueWool)) {
			plugin.getLobby().addPlayerToTeam(p, PlayerID.BLUE);
			
		} else if(event.getCurrentItem().equals(WoolEvents.greenWool)) {
			plugin.getLobby().addPlayerToTeam(p, PlayerID.GREEN);
			
		} else if(event.getCurrentItem().equals(WoolEvents.redWool)) {
			plugin.getLobby().addPlayerToTeam(p, PlayerID.RED);
			
		} else if(event.getCurrentItem().equals(WoolEvents.yellowWool)) {
			plugin.getLobby().addPlayerToTeam(p, PlayerID.YELLOW);
		}
		
		p.closeInventory();
	}

	/* 
	 * Quit
	 */

	@EventHandler
	public void onLeft(PlayerQuitEvent e) {

		Player p = e.getPlayer();

		// Removing the player first keeps the leaver out of the count used for the scoreboards of
		// the players left and the win check.
		plugin.getLobby().removePlayer(p);

		if (plugin.getGame().isRunning()) {

			// The count is taken after removal, so both the scoreboards and winControl see the
			// remaining players only.
			Map<PlayerID, Integer> count = plugin.getLobby().getCount();

			for (Player o : plugin.getLobby().getPlayers()) {
				plugin.getGameScoreboard().setupScoreboard(o, count);
			}
			plugin.getGame().winControl(count);

		} else {

			BukkitScheduler scheduler = Bukkit.getServer().getScheduler();

			// During the quit event the leaving player still appears among online players. The
			// refresh runs 40 ticks, about two seconds, later.
			scheduler.scheduleSyncDelayedTask(plugin, new Runnable() {

				@Override
				public void run() {
					for (Player o : Bukkit.getOnlinePlayers()) {
						plugin.getScoreboard().setupScoreboard(o, 0);
					}
				}

			}, 40l);

		}

	}

}
