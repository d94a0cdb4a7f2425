/*
 * Builds an in-game sidebar per player with one line for each of the four teams, showing a check
 * or a cross from the matching Nexus boolean, the team's player count from count, and the Nexus
 * field followed by "%". A blank line, the lobby size out of 16, and a server line come after the
 * team lines. hideBoard removes the sidebar by giving the player an empty scoreboard.
 */
package me.drariro.cuboluckyblock.utils.lobby;

import java.util.Map;

import me.drariro.cuboluckyblock.Main;
import me.drariro.cuboluckyblock.luckyblock.nexus.Nexus;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

public class ScoreboardGame {
    /**
     * Public because Lobby.chooseTeam also uses it as the title of the team menu.
     */
    public final String TITLE = "§r  §6§lCuboLuckyBlock§r  ";
    private static final String BlueKey = "§9Blu";
    private static final String GreenKey = "§aVerdi";
    private static final String RedKey = "§cRossi";
    private static final String YellowKey = "§eGialli";
    
    /**
     * count is expected in the form of Lobby.getCount. A missing key would print "null", because
     * string concatenation turns null into that text.
     */
    public void setupScoreboard(Player p, Map<PlayerID, Integer> count) {
        ScoreboardManager sm = Bukkit.getScoreboardManager();
        Scoreboard board = sm.getNewScoreboard();
        Objective o = board.registerNewObjective("clb", "dummy");
        o.setDisplayName(TITLE);
        o.setDisplaySlot(DisplaySlot.SIDEBAR);
        Score spacer = null;
        Score blue = null;
        Score red = null;
        Score yellow = null;
        Score green = null;
        Score spacer2 = null;
        Score players = null;
        Score spacer3 = null;
        Score ip = null;
        try {
            // Scores 9 down to 1 order the lines top to bottom: blank, blue, red, yellow, green,
            // blank, players, blank, server.
            spacer = o.getScore(ChatColor.BLUE + "");
            spacer.setScore(9);
            // A true value gives a green check and a green percentage; false gives a red cross and
            // a red percentage.
            if (Nexus.blueNexus()) {
                blue = o.getScore("§a§l✓ " + BlueKey + "§7: §e" + count.get(PlayerID.BLUE) + " §a" + Nexus.blue_nexus + "%");
                blue.setScore(8);
            } else {
                blue = o.getScore("§c§l✕ " + BlueKey + "§7: §e" + count.get(PlayerID.BLUE) + " §c" + Nexus.blue_nexus + "%");
                blue.setScore(8);
            }
            if (Nexus.redNexus()) {
                red = o.getScore("§a§l✓ " + RedKey + "§7: §e" + count.get(PlayerID.RED) + " §a" + Nexus.red_nexus + "%");
                red.setScore(7);
            } else {
                red = o.getScore("§c§l✕ " + RedKey + "§7: §e" + count.get(PlayerID.RED) + " §c" + Nexus.red_nexus + "%");
                red.setScore(7);
            }
            if (Nexus.yellowNexus()) {
                yellow = o.getScore("§a§l✓ " + YellowKey + "§7: §e" + count.get(PlayerID.YELLOW) + " §a" + Nexus.yellow_nexus + "%");
                yellow.setScore(6);
            } else {
                yellow = o.getScore("§c§l✕ " + YellowKey + "§7: §e" + count.get(PlayerID.YELLOW) + " §c" + Nexus.yellow_nexus + "%");
                yellow.setScore(6);
            }
            if (Nexus.greenNexus()) {
                green = o.getScore("§a§l✓ " + GreenKey + "§7: §e" + count.get(PlayerID.GREEN) + " §a" + Nexus.green_nexus + "%");
                green.setScore(5);
            } else {
                green = o.getScore("§c§l✕ " + GreenKey + "§7: §e" + count.get(PlayerID.GREEN) + " §c" + Nexus.green_nexus + "%");
                green.setScore(5);
            }
            spacer2 = o.getScore(ChatColor.RED + "");
            spacer2.setScore(4);
            // The total counts every lobby player, including those at NONE.
            players = o.getScore("§9§lGiocatori §7: §e" + Main.pl.getLobby().size() + "/16");
            players.setScore(3);
            spacer3 = o.getScore(ChatColor.YELLOW + "");
            spacer3.setScore(2);
            ip = o.getScore("§cplay.server.example");
            ip.setScore(1);
            p.setScoreboard(board);
        } catch (Exception ex) {
            System.out.println("ERRORE! Contattare il Developer per chiarimenti!");
            ex.printStackTrace();
        }
    }
    
    public void hideBoard(Player player) {
        // A new scoreboard has no objectives, so nothing appears in the sidebar.
        player.setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
    }
}
