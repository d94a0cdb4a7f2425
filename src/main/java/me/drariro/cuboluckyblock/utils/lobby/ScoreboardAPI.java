/*
 * Builds a new lobby sidebar for one player showing the lobby size, the map name taken from config
 * key Messages.nome_mappa, a countdown status, and a server address line. Each call registers a
 * new Scoreboard, so the display changes only when it is called again.
 */
package me.drariro.cuboluckyblock.utils.lobby;

import me.drariro.cuboluckyblock.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

public class ScoreboardAPI {
    
    public void setupScoreboard(Player p, int timer) {
            ScoreboardManager sm = Bukkit.getScoreboardManager();
            Scoreboard board = sm.getNewScoreboard();
            Objective o = board.registerNewObjective("clb", "dummy");
            o.setDisplaySlot(DisplaySlot.SIDEBAR);
            o.setDisplayName("§r  §6§lCuboLuckyBlock§r  ");
            Score spacer = null;
            Score players = null;
            Score name = null;
            Score spacer2 = null;
            Score spacer3 = null;
            Score status = null;
            Score spacer4 = null;
            Score ip = null;
            try {
                    // Sidebar lines are keyed by their text, so four different bare colour codes
                    // give four separate blank lines. Scores 8 down to 1 set the order from top to
                    // bottom, highest first.
                    spacer = o.getScore(ChatColor.BLUE + "");
                    spacer.setScore(8);
                    // The "/8" is fixed text and does not follow max_players.
                    players = o.getScore("§7Giocatori: §e" + Main.pl.getLobby().size() + "/8");
                    players.setScore(7);
                    spacer2 = o.getScore(ChatColor.RED + "");
                    spacer2.setScore(6);
                    name = o.getScore("§7Mappa: §e" + Main.pl.getConfig().getString("Messages.nome_mappa"));
                    name.setScore(5);
                    spacer3 = o.getScore(ChatColor.YELLOW + "");
                    spacer3.setScore(4);
                    // A timer of 0 shows the waiting text. Otherwise the number is appended
                    // directly, so a timer of 10 shows "Start in10".
                    if (timer == 0) {
                            status = o.getScore("§7Stato: §eIn Attesa..");
                            status.setScore(3);
                    } else {
                            status = o.getScore("§7Stato: §eStart in" + timer);
                            status.setScore(3);
                    }
                    spacer4 = o.getScore(ChatColor.AQUA + "");
                    spacer4.setScore(2);
                    ip = o.getScore("§cplay.server.example");
                    ip.setScore(1);
                    // The board is assigned last, so an exception leaves the player's previous
                    // scoreboard shown.
                    p.setScoreboard(board);
            } catch (Exception ex) {
                    System.out.println("ERRORE! Contattare il Developer per chiarimenti!");
                    ex.printStackTrace();
            }
    }
}
