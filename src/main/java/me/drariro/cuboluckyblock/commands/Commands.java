/*
 * Handles the plugin's main command: with no arguments it shows an info banner, otherwise the
 * first argument picks a subcommand. Each subcommand hands off to one of the objects reachable
 * from Main.pl (teleport, lobby or game) or creates a StartLobbyTimer. Only players are served,
 * and console senders get no reply. The subcommands tselect, tstart, start and stop first pass
 * through isAdmin, which tells the player when the permission is missing. Every path returns true,
 * so Bukkit never prints the command's usage text.
 */
package me.drariro.cuboluckyblock.commands;

import me.drariro.cuboluckyblock.Game;
import me.drariro.cuboluckyblock.Main;
import me.drariro.cuboluckyblock.timing.StartLobbyTimer;
import me.drariro.cuboluckyblock.utils.lobby.PlayerID;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        // Either command name is accepted. A command with any other name that is routed to this
        // executor falls through to the final return without doing anything.
        if (cmd.getName().equalsIgnoreCase("cuboluckyblock") || cmd.getName().equalsIgnoreCase("clb")) {
            // Non-player senders are dropped silently, because every branch below needs a Player
            // to message or teleport.
            if (!(sender instanceof Player)) {
                return true;
            }

            Player p = (Player) sender;

            if (args.length == 0) {
                p.sendMessage("§6§m====================================================");
                p.sendMessage(" ");
                p.sendMessage("             §f§lName: §a§lCuboLuckyBlock");
                p.sendMessage("             §f§lAuthor: §6§lExampleDev");
                // The version is read from the plugin description each time the banner is shown.
                p.sendMessage("             §f§lVersion: §c§l" + Main.pl.getDescription().getVersion());
                p.sendMessage(" ");
                p.sendMessage("§6§m====================================================");
            } else if (args.length >= 1) {

                if (args[0].equalsIgnoreCase("help")) {
                    p.sendMessage("a");
                } else if (args[0].equalsIgnoreCase("setspawn")) {
                    // Exactly two arguments are required. Both "setspawn" alone and "setspawn blue
                    // extra" fall through to the usage message.
                    if (args.length == 2) {
                        if (args[1].equalsIgnoreCase("blue")) {
                            // The team name is passed on exactly as typed. For example, "BLUE"
                            // passes equalsIgnoreCase and is handed to setSpawn as "BLUE", not
                            // "blue".
                            Main.pl.getTeleport().setSpawn(p, args[1]);
                        } else if (args[1].equalsIgnoreCase("green")) {
                            Main.pl.getTeleport().setSpawn(p, args[1]);
                        } else if (args[1].equalsIgnoreCase("red")) {
                            Main.pl.getTeleport().setSpawn(p, args[1]);
                        } else if (args[1].equalsIgnoreCase("yellow")) {
                            Main.pl.getTeleport().setSpawn(p, args[1]);
                        } else {
                            p.sendMessage(Main.pl.prefix + "§7Invalid §cTeam§7!");
                        }
                    } else {
                        p.sendMessage(Main.pl.prefix + "§7Invalid Usage! " + "§e/clw setspawn <team>§7!");
                    }
                } else if(args[0].equalsIgnoreCase("sethub")) {
                    // Neither sethub nor hub checks permissions, so any player can run them.
                    Main.pl.getTeleport().setHub(p);
                } else if(args[0].equalsIgnoreCase("hub")) {
                    Main.pl.getTeleport().getHub(p);
                } else if(args[0].equalsIgnoreCase("team")) {
                    // Team choice is left entirely to the lobby, with no argument parsing here.
                    Main.pl.getLobby().chooseTeam(p);
                } else if(args[0].equalsIgnoreCase("tselect")) {
                    if(!isAdmin(p)) {
                        return true;
                    }
                    // A missing team argument is reported as an invalid team
                    switch (args.length > 1 ? args[1].toLowerCase() : "") {
                        // The argument is lower-cased before the switch, so "Red" or "RED" reach
                        // this case. The sender themself is the player added to the team.
                        case "blue":
                            Main.pl.getLobby().addPlayerToTeam(p, PlayerID.BLUE);
                            return true;
                        case "green":
                            Main.pl.getLobby().addPlayerToTeam(p, PlayerID.GREEN);
                            return true;
                        case "red":
                            Main.pl.getLobby().addPlayerToTeam(p, PlayerID.RED);
                            return true;
                        case "yellow":
                            Main.pl.getLobby().addPlayerToTeam(p, PlayerID.YELLOW);
                            return true;
                        default:
                            p.sendMessage(Main.pl.prefix + "§cInvalid Team!");
                            return true;
                    }
                } else if(args[0].equalsIgnoreCase("tstart")) {
                    if(!isAdmin(p)) {
                        return true;
                    }
                    // The timer starts from its constructor alone, and the created object is not
                    // kept here.
                    new StartLobbyTimer(Main.pl);
                } else if(args[0].equalsIgnoreCase("start")) {
                    if(!isAdmin(p)) {
                        return true;
                    }
                    Main.pl.getGame().start();
                } else if(args[0].equalsIgnoreCase("stop")) {
                    if(!isAdmin(p)) {
                        return true;
                    }
                    // Game.CAUSE_INTERRUPT is the reason given for the stop, unlike a stop that
                    // ends with a win.
                    Main.pl.getGame().stop(Game.CAUSE_INTERRUPT);
                } else {
                    // Any unrecognised first argument ends here with an error message.
                    p.sendMessage(Main.pl.prefix + "§cComando Sconosciuto!");
                }
            }
        }
        return true;
    }

    /**
     * Without the CuboLuckyBlock.admin permission the player is told so and this returns false.
     */
    private boolean isAdmin(Player p) {
        // The permission node is checked exactly as written.
        if(!p.hasPermission("CuboLuckyBlock.admin")) {
            p.sendMessage(Main.pl.prefix + "§cNon hai il Permesso per eseguire questo Comando!");
            return false;
        }
        return true;
    }
}
