/*
 * Builds four single wool items, named for the blue, green, red and yellow teams, once when the
 * class loads. Lobby.chooseTeam places them in slots 0 to 3 of the team menu.
 */
package me.drariro.cuboluckyblock.utils.lobby;

import org.bukkit.DyeColor;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.material.Wool;

public class WoolEvents {
    public static final ItemStack blueWool = genWool(0);
    public static final ItemStack greenWool = genWool(1);
    public static final ItemStack redWool = genWool(2);
    public static final ItemStack yellowWool = genWool(3);
    
    /**
     * The id selects the team: 0 is blue, 1 green, 2 red and 3 yellow. Any other id leaves out
     * null, so getItemMeta below throws a NullPointerException.
     */
    public static final ItemStack genWool(int id) {
        ItemStack out = null;
        String display_name = null;
        switch (id) {
        case 0: {
            DyeColor color = DyeColor.BLUE;
            display_name = "§9Team Blu";
            // The legacy Wool material data carries the dye colour, and toItemStack(1) turns it
            // into a stack of one item.
            Wool wool = new Wool(color);
            out = wool.toItemStack(1);
        } break;
        case 1: {
            DyeColor color = DyeColor.GREEN;
            display_name = "§aTeam Verde";
            Wool wool = new Wool(color);
            out = wool.toItemStack(1);
        } break;
        case 2: {
            DyeColor color = DyeColor.RED;
            display_name = "§cTeam Rosso";
            Wool wool = new Wool(color);
            out = wool.toItemStack(1);
        } break;
        case 3: {
            DyeColor color = DyeColor.YELLOW;
            display_name = "§eTeam Giallo";
            Wool wool = new Wool(color);
            out = wool.toItemStack(1);
        } break;
        }
        // The display name is set through a copy of the meta, which is then written back so the
        // stack keeps it.
        ItemMeta meta = out.getItemMeta();
        meta.setDisplayName(display_name);
        out.setItemMeta(meta);
        return out;
    }
}
