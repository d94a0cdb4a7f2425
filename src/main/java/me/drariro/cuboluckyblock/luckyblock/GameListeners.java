/*
 * Catches damage that would kill a player who has a lobby team and turns it into a non-fatal
 * event: the death is cancelled, a cause-specific message is broadcast, and the player is
 * refilled. The listener acts only between register and unregister. After the refill, the game is
 * told of the death, then the player's scoreboard is rebuilt and the win check runs, both using
 * one per-team count map taken from the lobby.
 */
package me.drariro.cuboluckyblock.luckyblock;

import java.util.Map;

import me.drariro.cuboluckyblock.Main;
import me.drariro.cuboluckyblock.utils.lobby.PlayerID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

public class GameListeners implements Listener {

    /**
     * Source for the lobby, game and scoreboard objects, and the owner used when registering.
     */
    private Main plugin;

    public GameListeners(Main plugin) {
        this.plugin = plugin;
    }

    public void register() {
        Bukkit.getServer().getPluginManager().registerEvents(this, plugin);
    }

    public void unregister() {
        HandlerList.unregisterAll(this);
    }

    @EventHandler
    public void onDamage(EntityDamageEvent event) {
        if (!(event.getEntity() instanceof Player)) {
            return;
        }
        Player p = (Player) event.getEntity();
        // Players without a team ID are not part of a match, so their damage is left to vanilla
        // handling.
        if (plugin.getLobby().getPlayerID(p) == null) {
            return;
        }
        // This is the lethal test. With 6.0 health, 5.5 damage leaves 0.5 and returns early, while
        // 6.0 damage leaves 0.0 and carries on.
        if (p.getHealth() - event.getFinalDamage() > 0.0D) {
            return;
        }
        // Cancelling means vanilla death, drops and respawn never happen for team players.
        event.setCancelled(true);
        // Causes not listed below broadcast nothing, but the player is still refilled and reported
        // as dead.
        if ((event.getCause() == EntityDamageEvent.DamageCause.BLOCK_EXPLOSION) || (event.getCause() == EntityDamageEvent.DamageCause.ENTITY_EXPLOSION)) {
            Bukkit.getServer().broadcastMessage("§a" + p.getName() + " §7e' esploso!");
        } else if (event.getCause() == EntityDamageEvent.DamageCause.FALL) {
            Bukkit.getServer().broadcastMessage("§a" + p.getName() + " §7caduto nel Vuoto!");
        } else if ((event.getCause() == EntityDamageEvent.DamageCause.FIRE) || (event.getCause() == EntityDamageEvent.DamageCause.FIRE_TICK)) {
            Bukkit.getServer().broadcastMessage("§a" + p.getName() + " §7e' bruciato vivo!");
        } else if (event.getCause() == EntityDamageEvent.DamageCause.ENTITY_ATTACK) {
            Bukkit.getServer().broadcastMessage("§a" + p.getName() + " §7e' bruciato vivo!");
        } else if ((event.getCause() == EntityDamageEvent.DamageCause.SUFFOCATION) || (event.getCause() == EntityDamageEvent.DamageCause.DROWNING)) {
            Bukkit.getServer().broadcastMessage("§a" + p.getName() + " §7e' soffocato!");
        } else if ((event.getCause() == EntityDamageEvent.DamageCause.POISON) || (event.getCause() == EntityDamageEvent.DamageCause.MAGIC)) {
            Bukkit.getServer().broadcastMessage("§a" + p.getName() + " §7e' stato avvelenato!");
        }
        p.setHealth(20.0D);
        p.setFoodLevel(20);

        // The game is told of the death before the count is read, and that same map is then used
        // by both the scoreboard and the win check.
        plugin.getGame().onDeathPlayer(p);
        Map<PlayerID, Integer> count = plugin.getLobby().getCount();
        plugin.getGameScoreboard().setupScoreboard(p, count);
        plugin.getGame().winControl(count);
    }
}
