/*
 * Runs one match of a four-team lucky block game: start() sends each lobby player to their team
 * spawn, starts a LuckyBlock and registers GameListeners, and stop() announces the result, resets
 * every lobby player, sends them to the hub and then re-adds all online players to the lobby. The
 * running flag shared by both methods stops a second start or stop from running. onDeathPlayer
 * respawns a dead player only while their team's Nexus check passes. winControl calls stop with
 * the matching cause once three of the four team counts are zero.
 */
package me.drariro.cuboluckyblock;

import java.util.ArrayList;
import java.util.Map;

import me.drariro.cuboluckyblock.luckyblock.GameListeners;
import me.drariro.cuboluckyblock.luckyblock.LuckyBlock;
import me.drariro.cuboluckyblock.luckyblock.nexus.Nexus;
import me.drariro.cuboluckyblock.utils.ScreenAPI;
import me.drariro.cuboluckyblock.utils.lobby.PlayerID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scheduler.BukkitScheduler;

public class Game {
    private Main plugin;
    private LuckyBlock lucky;
    private GameListeners gameListeners;
    public boolean running;
    public boolean timing;
    /**
     * Cause codes passed to stop(): 0 ends the match with no winner, 1 to 4 name the winning team.
     */
    public static final int CAUSE_INTERRUPT = 0;
    public static final int CAUSE_BLUE_WIN = 1;
    public static final int CAUSE_GREEN_WIN = 2;
    public static final int CAUSE_RED_WIN  = 3;
    public static final int CAUSE_YELLOW_WIN  = 4;
    public ArrayList<Player> red = new ArrayList<Player>();
    public ArrayList<Player> blue = new ArrayList<Player>();
    public ArrayList<Player> green = new ArrayList<Player>();
    public ArrayList<Player> yellow = new ArrayList<Player>();

    /**
     * lucky and gameListeners stay null until start() runs, so running starts false to keep stop()
     * from using them.
     */
    public Game(Main pl) {
        running = false;
        this.plugin = pl;
    }

    public boolean isRunning() {
        return running;
    }

    public boolean isTiming() {
        return timing;
    }

    /**
     * Does nothing if a match is already running. running becomes true only at the end, once lucky
     * and gameListeners have been assigned; stop() relies on that.
     */
    public void start() {
        if (isRunning()) {
            return;
        }
        // A player whose ID matches none of the four teams is not teleported but still has their
        // inventory cleared and is switched to survival.
        for (Player p : plugin.getLobby().getPlayers()) {
            switch(plugin.getLobby().getPlayerID(p)) {
            case BLUE:
                plugin.getTeleport().getSpawn(p, "blue");
                break;
            case GREEN:
                plugin.getTeleport().getSpawn(p, "green");
                break;
            case RED:
                plugin.getTeleport().getSpawn(p, "red");
                break;
            case YELLOW:
                plugin.getTeleport().getSpawn(p, "yellow");
                break;
            default:
                break;
            }
            p.getInventory().clear();
            p.setGameMode(GameMode.SURVIVAL);
        }
        // A new LuckyBlock is made for each match, so stop() always stops the instance this start
        // created.
        lucky = new LuckyBlock();
        lucky.start();
        gameListeners = new GameListeners(plugin);
        gameListeners.register();
        // Team counts are read once, after everyone is placed, and the same map seeds every
        // player's match scoreboard.
        Map<PlayerID, Integer> count = plugin.getLobby().getCount();
        for(Player p : plugin.getLobby().getPlayers()) {
            plugin.getGameScoreboard().setupScoreboard(p, count);
        }
        running = true;

    }

    @SuppressWarnings("deprecation")
    public void stop(int cause) {
        // Returns at once if no match is running, so a second call does nothing and lucky is never
        // stopped before a start.
        if (!running) {
            return;
        }
        for (Player p : plugin.getLobby().getPlayers()) {

            p.playSound(p.getLocation(), Sound.ENDERDRAGON_DEATH, 100.0F, -2.0F);
            p.playSound(p.getLocation(), Sound.ENDERMAN_DEATH, 100.0F, -1.0F);
            BukkitScheduler scheduler = Bukkit.getServer().getScheduler();

            // The title depends on the cause. Each win cause also broadcasts a banner that reads
            // the map and builder names from the config keys Messages.nome_mappa and
            // Messages.nome_builder. It then schedules the console command restart after 200
            // ticks, about ten seconds at the server's 20 ticks per second. CAUSE_INTERRUPT only
            // shows a title and schedules nothing, and a value outside 0 to 4 shows no title at
            // all.
            switch (cause) {
            case CAUSE_INTERRUPT:
                ScreenAPI.sendTitle(p, "", "§Non ci sono Vincitori!");
                break;
            case CAUSE_BLUE_WIN:
                ScreenAPI.sendTitle(p, "§9Blu", "§7Ha vinto la partita!");
                Bukkit.getServer().broadcastMessage("§2§m=======================================");
                Bukkit.getServer().broadcastMessage("");
                Bukkit.getServer().broadcastMessage("           §7Il Team §9Blu §7ha vinto!     ");
                Bukkit.getServer().broadcastMessage("       §f§Mappa §e" + plugin.getConfig().getString("Messages.nome_mappa") +" §f§l creata da §a§l " + plugin.getConfig().getString("Messages.nome_builder"));
                Bukkit.getServer().broadcastMessage("");
                Bukkit.getServer().broadcastMessage("§2§m=======================================");
                scheduler.scheduleSyncDelayedTask(plugin, new Runnable() {
                    public void run() {
                        Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), "restart");
                    }
                }, 200L);
                break;
            case CAUSE_GREEN_WIN:
                ScreenAPI.sendTitle(p, "§aVerde", "§7Ha vinto la partita!");
                Bukkit.getServer().broadcastMessage("§2§m=======================================");
                Bukkit.getServer().broadcastMessage("");
                Bukkit.getServer().broadcastMessage("           §7Il Team §aVerde §7ha vinto!     ");
                Bukkit.getServer().broadcastMessage("       §f§Mappa §e" + plugin.getConfig().getString("Messages.nome_mappa") +" §f§l creata da §a§l " + plugin.getConfig().getString("Messages.nome_builder"));
                Bukkit.getServer().broadcastMessage("");
                Bukkit.getServer().broadcastMessage("§2§m=======================================");
                scheduler.scheduleSyncDelayedTask(plugin, new Runnable() {
                    public void run() {
                        Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), "restart");
                    }
                }, 200L);
                break;
            case CAUSE_RED_WIN:
                ScreenAPI.sendTitle(p, "§cRosso", "§7Ha vinto la partita!");
                Bukkit.getServer().broadcastMessage("§2§m=======================================");
                Bukkit.getServer().broadcastMessage("");
                Bukkit.getServer().broadcastMessage("           §7Il Team §cRosso §7ha vinto!     ");
                Bukkit.getServer().broadcastMessage("       §f§Mappa §e" + plugin.getConfig().getString("Messages.nome_mappa") +" §f§l creata da §a§l " + plugin.getConfig().getString("Messages.nome_builder"));
                Bukkit.getServer().broadcastMessage("");
                Bukkit.getServer().broadcastMessage("§2§m=======================================");
                scheduler.scheduleSyncDelayedTask(plugin, new Runnable() {
                    public void run() {
                        Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), "restart");
                    }
                }, 200L);
                break;
            case CAUSE_YELLOW_WIN:
                ScreenAPI.sendTitle(p, "§eGiallo", "§7Ha vinto la partita!");
                Bukkit.getServer().broadcastMessage("§2§m=======================================");
                Bukkit.getServer().broadcastMessage("");
                Bukkit.getServer().broadcastMessage("           §7Il Team §eGiallo §7ha vinto!     ");
                Bukkit.getServer().broadcastMessage("       §f§Mappa §e" + plugin.getConfig().getString("Messages.nome_mappa") +" §f§l creata da §a§l " + plugin.getConfig().getString("Messages.nome_builder"));
                Bukkit.getServer().broadcastMessage("");
                Bukkit.getServer().broadcastMessage("§2§m=======================================");
                scheduler.scheduleSyncDelayedTask(plugin, new Runnable() {
                    public void run() {
                        Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), "restart");
                    }
                }, 200L);
                break;
            }

            plugin.getLobby().clear();
            p.getInventory().clear();
            // Air empties each armour slot, because the clear() above leaves armour on.
            p.getInventory().setHelmet(new ItemStack(Material.AIR));
            p.getInventory().setChestplate(new ItemStack(Material.AIR));
            p.getInventory().setLeggings(new ItemStack(Material.AIR));
            p.getInventory().setBoots(new ItemStack(Material.AIR));
            // Experience, health 20.0 and food 20 are reset to the values of a fresh player before
            // they return to the lobby.
            p.setExp(0F);
            p.playSound(p.getLocation(), Sound.LEVEL_UP, 100.0F, 1.0F);
            p.setGameMode(GameMode.ADVENTURE);
            // NONE matches none of the team branches in onDeathPlayer, so a later death outside a
            // match causes no respawn.
            plugin.getLobby().setPlayerID(p, PlayerID.NONE);
            p.setHealth(20.0);
            p.setFoodLevel(20);
            // The match scoreboard is hidden here; the lobby scoreboard is set up later, in the
            // delayed task below.
            plugin.getGameScoreboard().hideBoard(p);
            plugin.getTeleport().getHub(p);
        }
        // running is set to false before players rejoin the lobby, because timerLobbyStart refuses
        // to start a countdown while isRunning() is true.
        plugin.getLobby().clear();
        lucky.stop();
        gameListeners.unregister();
        running = false;
        // Every online player rejoins the lobby, not only those who played, and their tab-list
        // name is reset to the plain account name.
        for (final Player p : Bukkit.getOnlinePlayers()) {
            plugin.getLobby().addPlayer(p);
            p.setPlayerListName(p.getName());
            BukkitScheduler scheduler = Bukkit.getServer().getScheduler();
            // After 40 ticks (about two seconds), each player gets the lobby scoreboard with 0. If
            // the lobby has reached Lobby.min_players from the lobby file, a countdown is
            // requested for that player, so one request is made for each online player who passes
            // the check.
            scheduler.scheduleSyncDelayedTask(plugin, new Runnable() {
                public void run() {
                    plugin.getScoreboard().setupScoreboard(p, 0);
                    if (plugin.getLobby().size() >= plugin.lobbyFile.getLobby().getInt("Lobby.min_players")) {
                        plugin.timerLobbyStart(p);
                    }

                }
            }, 40L);
        }
    }

    public void onDeathPlayer(Player p) {
        // A player with no lobby ID is ignored; only a player who has an ID gets the death title
        // and loses their potion effects.
        PlayerID ID = plugin.getLobby().getPlayerID(p);
        if (ID == null) {
            return;
        }
        ScreenAPI.sendTitle(p, "§c§lSEI MORTO!", "");
        // Every active potion effect is removed, so none carries over to the respawn.
        for(PotionEffect effect: p.getActivePotionEffects()) {
            p.removePotionEffect(effect.getType());
        }
        // For each team, the player is sent back to the team spawn only if that team's Nexus check
        // returns true; otherwise they stay where they are. Either way the method returns after
        // the first matching branch, and PlayerID.NONE matches none.
        if (ID == PlayerID.RED) {
            if (Nexus.redNexus()) {
                plugin.getTeleport().getSpawn(p, "red");
            }
            return;
        }
        if (ID == PlayerID.GREEN) {
            if (Nexus.greenNexus()) {
                plugin.getTeleport().getSpawn(p, "green");
            }
            return;
        }
        if (ID == PlayerID.YELLOW) {
            if (Nexus.yellowNexus()) {
                plugin.getTeleport().getSpawn(p, "yellow");
            }
            return;
        }
        if (ID == PlayerID.BLUE) {
            if (Nexus.blueNexus()) {
                plugin.getTeleport().getSpawn(p, "blue");
            }
            return;
        }

    }

    /**
     * Checks the teams in the order blue, green, red, yellow and stops with the first team whose
     * rivals all have a count of 0. For example BLUE=2, GREEN=0, RED=0, YELLOW=0 gives
     * stop(CAUSE_BLUE_WIN). If every count is 0, the first branch matches and blue wins. With two
     * or more teams above 0, nothing happens.
     */
    public void winControl(Map<PlayerID, Integer> count) {
        if (count.get(PlayerID.GREEN) == 0 && count.get(PlayerID.RED) == 0 && count.get(PlayerID.YELLOW) == 0) {
            stop(CAUSE_BLUE_WIN);
        } else if (count.get(PlayerID.BLUE) == 0 && count.get(PlayerID.RED) == 0 && count.get(PlayerID.YELLOW) == 0 ) {
            stop(CAUSE_GREEN_WIN);
        } else if (count.get(PlayerID.BLUE) == 0 && count.get(PlayerID.GREEN) == 0 && count.get(PlayerID.YELLOW) == 0) {
            stop(CAUSE_RED_WIN);
        } else if (count.get(PlayerID.BLUE) == 0 && count.get(PlayerID.RED) == 0 && count.get(PlayerID.GREEN) == 0 ) {
            stop(CAUSE_YELLOW_WIN);
        }

    }
}
