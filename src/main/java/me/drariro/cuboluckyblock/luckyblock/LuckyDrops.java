/*
 * Implements the separate lucky-block outcomes, each changing the world at a given Location by
 * placing a block, dropping items or spawning mobs, and some also affect a player. The class has
 * no fields and its methods do not call each other. Chest outcomes replace the block at the
 * location and fill fixed slots, while item outcomes use dropItemNaturally. Only spawnTerrorist
 * schedules later work, as a chain of delayed sync tasks on Main.pl.
 */
package me.drariro.cuboluckyblock.luckyblock;

import me.drariro.cuboluckyblock.Main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Blaze;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Giant;
import org.bukkit.entity.PigZombie;
import org.bukkit.entity.Player;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.entity.Villager;
import org.bukkit.entity.Wolf;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitScheduler;

public class LuckyDrops {

    public void chest_armor_pelle(Location location) {
        Block block = location.getBlock();
        block.setType(Material.CHEST);
        // The state is read after setType, so the cast to Chest matches the new block.
        Chest chest = (Chest) block.getState();
        Inventory inv = chest.getInventory();

        ItemStack helmet       = new ItemStack(Material.LEATHER_HELMET, 1);
        ItemStack chestplate   = new ItemStack(Material.LEATHER_CHESTPLATE, 1);
        ItemStack leggins      = new ItemStack(Material.LEATHER_LEGGINGS, 1);
        ItemStack boot         = new ItemStack(Material.LEATHER_BOOTS, 1);

        // A single chest holds 27 slots, and slots 9 to 17 form its middle row. So the leather
        // armor sits in columns 3 to 6 and the sword at 16, near the right edge.
        inv.setItem(11,helmet);
        inv.setItem(12,chestplate);
        inv.setItem(13,leggins);
        inv.setItem(14,boot);

        ItemStack sword = new ItemStack(Material.STONE_SWORD, 1);
        ItemMeta msword = sword.getItemMeta();
        // The true flag lets addEnchant ignore level limits. The stack keeps no change made to its
        // meta until setItemMeta is called.
        msword.addEnchant(Enchantment.DAMAGE_ALL, 5, true);
        msword.setDisplayName("§8Stone Sword");
        sword.setItemMeta(msword);

        inv.setItem(16, sword);
    }

    public void spawnDiamondBlock(Location location) {
        Block block = location.getBlock();
        block.setType(Material.DIAMOND_BLOCK);
    }

    public void blaze(Location location) {
        // Three blazes appear at the same spot, all with default settings.
        location.getWorld().spawn(location, Blaze.class);
        location.getWorld().spawn(location, Blaze.class);
        location.getWorld().spawn(location, Blaze.class);
    }

    public void addomesticated_wolf(Location location, Player p) {
        // spawnEntity returns a plain Entity, and the cast holds because WOLF is requested. The
        // wolf is tamed and owned by p.
        Wolf wolf = (Wolf) location.getWorld().spawnEntity(location, EntityType.WOLF);
        wolf.setTamed(true);
        wolf.setOwner(p);
    }

    public void angry_wolf(Location location, Player p) {
        Wolf wolf = (Wolf) location.getWorld().spawnEntity(location, EntityType.WOLF);
        // Each of the three wolves is made angry and given p as its target, so all three attack
        // the same player.
        wolf.setAngry(true);
        wolf.setTarget(p);

        Wolf wolf1 = (Wolf) location.getWorld().spawnEntity(location, EntityType.WOLF);
        wolf1.setAngry(true);
        wolf1.setTarget(p);

        Wolf wolf2 = (Wolf) location.getWorld().spawnEntity(location, EntityType.WOLF);
        wolf2.setAngry(true);
        wolf2.setTarget(p);
    }

    public void spawnDiamond(Location location, int number) {
        // number becomes the stack size, and dropItemNaturally adds a small random offset to where
        // it lands.
        location.getWorld().dropItemNaturally(location, new ItemStack(Material.DIAMOND, number));
    }

    public void chest_piccone_freccie(Location location) {
        Block block = location.getBlock();
        block.setType(Material.CHEST);
        Chest chest = (Chest) block.getState();
        Inventory inv = chest.getInventory();

        ItemStack piccone = new ItemStack(Material.STONE_PICKAXE, 1);
        ItemMeta mpiccone = piccone.getItemMeta();
        // Efficiency 5 goes on a stone pickaxe, which sits in slot 11 next to 32 arrows in slot
        // 15.
        mpiccone.addEnchant(Enchantment.DIG_SPEED, 5, true);
        mpiccone.setDisplayName("§7Piccone di Ferro");
        piccone.setItemMeta(mpiccone);

        inv.setItem(11, piccone);
        inv.setItem(15, new ItemStack(Material.ARROW, 32));
    }

    public void anvil(Location location, Player p) {
        Block block = location.getBlock();
        block.setType(Material.ANVIL);
        // The sound is played only to p, at volume 100 and pitch 1. The anvil itself replaces
        // whatever block was at the location.
        p.playSound(location, Sound.ANVIL_LAND, 100, 1);
    }

    public void spawnEmerald(Location location, int number) {
        location.getWorld().dropItemNaturally(location, new ItemStack(Material.EMERALD, number));
    }

    public void spawnTerrorist(Location location, Player p) {
        // The villager is final so the anonymous tasks below can read it.
        final Villager v = (Villager) location.getWorld().spawnEntity(location, EntityType.VILLAGER);
        v.setAdult();
        v.setCustomName("§cTerrorista");
        v.setProfession(Villager.Profession.LIBRARIAN);

        BukkitScheduler scheduler = Bukkit.getServer().getScheduler();
        // Delays are in server ticks. At 20 ticks per second, the countdown messages arrive at 1,
        // 2, 3 and 4 seconds and the explosion at 5 seconds. This first task has no isDead check,
        // so it sends even if the villager is already gone.
        scheduler.scheduleSyncDelayedTask(Main.pl, new Runnable() {
            @Override
            public void run() {
                p.sendMessage("§cTerrorista> §7Esploderò tra §c3");
            }
        }, 20L);

        scheduler.scheduleSyncDelayedTask(Main.pl, new Runnable() {
            @Override
            public void run() {
                // Each later task checks on its own whether the villager is dead. Killing the
                // villager during the countdown therefore stops the remaining messages and the
                // explosion.
                if(v.isDead()) {
                    return;
                }
                p.sendMessage("§cTerrorista> §7Esploderò tra §c2");
            }
        }, 40L);

        scheduler.scheduleSyncDelayedTask(Main.pl, new Runnable() {
            @Override
            public void run() {
                if(v.isDead()) {
                    return;
                }
                p.sendMessage("§cTerrorista> §7Esploderò tra §c1");
            }
        }, 60L);

        scheduler.scheduleSyncDelayedTask(Main.pl, new Runnable() {
            @Override
            public void run() {
                if(v.isDead()) {
                    return;
                }
                p.sendMessage("§cTerrorista> §e§lALLAHU AKBAR!!!!");
            }
        }, 80L);

        scheduler.scheduleSyncDelayedTask(Main.pl, new Runnable() {
            @Override
            public void run() {
                if(v.isDead()) {
                    return;
                }
                // A fuse of 0 makes the TNT detonate on the next tick. Setting the villager's
                // health to 0 then kills it, so it does not linger after the blast.
                TNTPrimed tnt = location.getWorld().spawn(location, TNTPrimed.class);
                tnt.setFuseTicks(0);
                v.setHealth(0d);
            }
        }, 100L);


    }

    public void spawnCreeper_cecità(Location location, Player p) {
        // Four creepers spawn on one spot while p is blinded.
        location.getWorld().spawn(location, Creeper.class);
        location.getWorld().spawn(location, Creeper.class);
        location.getWorld().spawn(location, Creeper.class);
        location.getWorld().spawn(location, Creeper.class);

        // 200 ticks gives 10 seconds of blindness, and amplifier 0 is level I.
        p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 200, 0));
    }

    public void spawnCreeperPlus(Location location) {
        Creeper c = (Creeper) location.getWorld().spawnEntity(location, EntityType.CREEPER);
        // setPowered gives the single creeper the charged state, which enlarges its explosion.
        c.setPowered(true);
    }

    public void spawnPrimedTNT(Location location) {
        TNTPrimed tnt = location.getWorld().spawn(location, TNTPrimed.class);
        // A fuse of 1 tick leaves almost no time to react.
        tnt.setFuseTicks(1);
    }

    public void spawnEnderpearl(Location location, int number) {
        location.getWorld().dropItemNaturally(location, new ItemStack(Material.ENDER_PEARL, number));
    }

    public void diamondsword(Location location) {
        ItemStack sword = new ItemStack(Material.DIAMOND_SWORD, 1);
        ItemMeta msword = sword.getItemMeta();
        // Sharpness 3 is added through the unrestricted flag, and the named sword is dropped
        // rather than placed in a chest.
        msword.addEnchant(Enchantment.DAMAGE_ALL, 3, true);
        msword.setDisplayName("§6Lucky Sword");
        sword.setItemMeta(msword);

        location.getWorld().dropItemNaturally(location, sword);
    }

    public void spawnGiant(Location location) {
        location.getWorld().spawn(location, Giant.class);
    }

    public void goldenApple(Location location) {
        // The third argument is the item data value, and 1 selects the enchanted golden apple
        // variant.
        ItemStack apple = new ItemStack(Material.GOLDEN_APPLE, 1, (short) 1);
        ItemMeta mapple = apple.getItemMeta();
        mapple.addEnchant(Enchantment.DAMAGE_ALL, 4, true);
        mapple.setDisplayName("§6Lucky Apple");
        apple.setItemMeta(mapple);

        location.getWorld().dropItemNaturally(location, apple);
    }

    public void jackie_chan(Location location) {
        ItemStack stick = new ItemStack(Material.STICK, 1);
        ItemMeta mstick = stick.getItemMeta();
        mstick.setDisplayName("§8Bastone di §bJackie Chan");
        // Knockback 20 is far above the normal cap and is accepted only because of the
        // unrestricted flag.
        mstick.addEnchant(Enchantment.KNOCKBACK, 20, true);
        stick.setItemMeta(mstick);

        location.getWorld().dropItemNaturally(location, stick);
    }

    public void spada_del_demonio(Location location) {
        ItemStack sword = new ItemStack(Material.WOOD_SWORD, 1);
        ItemMeta msword = sword.getItemMeta();
        msword.setDisplayName("§8Spada del §4Demonio");
        msword.addEnchant(Enchantment.DAMAGE_ALL, 8, true);
        sword.setItemMeta(msword);
        // setDurability records damage already taken. A wooden sword's maximum is 59, so after 54
        // only about 5 uses remain.
        sword.setDurability((short) 54);
        location.getWorld().dropItemNaturally(location, sword);
    }

    public void piccone_di_zeus(Location location) {
        ItemStack piccone = new ItemStack(Material.DIAMOND_PICKAXE, 1);
        ItemMeta mpiccone = piccone.getItemMeta();
        mpiccone.setDisplayName("§bPiccone di §eZeus");
        // Two enchantments are added at level 2 each before the meta is stored back.
        mpiccone.addEnchant(Enchantment.DURABILITY, 2, true);
        mpiccone.addEnchant(Enchantment.LUCK, 2, true);
        piccone.setItemMeta(mpiccone);
        location.getWorld().dropItemNaturally(location, piccone);
    }

    public void arco_di_robin_hood(Location location) {
        ItemStack bow = new ItemStack(Material.BOW, 1);
        ItemMeta mbow = bow.getItemMeta();
        mbow.setDisplayName("§2Arco di Robin Hood");
        // The bow gets Power, Punch and Flame, each at level 2.
        mbow.addEnchant(Enchantment.ARROW_DAMAGE, 2, true);
        mbow.addEnchant(Enchantment.ARROW_KNOCKBACK, 2, true);
        mbow.addEnchant(Enchantment.ARROW_FIRE, 2, true);
        bow.setItemMeta(mbow);
        location.getWorld().dropItemNaturally(location, bow);
    }

    public void ossidiana(Location location, int number) {
        location.getWorld().dropItemNaturally(location, new ItemStack(Material.OBSIDIAN, number));
    }

    public void pigman(Location location) {
        // Three adult pig zombies are stacked by passenger links: pz carries pz2, and pz2 carries
        // pz3, forming a three-high tower.
        PigZombie pz = (PigZombie) location.getWorld().spawnEntity(location, EntityType.PIG_ZOMBIE);
        PigZombie pz2 = (PigZombie) location.getWorld().spawnEntity(location, EntityType.PIG_ZOMBIE);
        PigZombie pz3 = (PigZombie) location.getWorld().spawnEntity(location, EntityType.PIG_ZOMBIE);
        pz.setBaby(false);
        pz2.setBaby(false);
        pz3.setBaby(false);
        pz.setPassenger(pz2);
        pz2.setPassenger(pz3);
    }

    public void spawnBow(Location location) {
        location.getWorld().dropItemNaturally(location, new ItemStack(Material.BOW, 1));
    }

    public void spawnPickaxe(Location location) {
        location.getWorld().dropItemNaturally(location, new ItemStack(Material.DIAMOND_PICKAXE, 1));
    }

    public void chest_armor_diamond(Location location) {
        Block block = location.getBlock();
        block.setType(Material.CHEST);
        Chest chest = (Chest) block.getState();
        Inventory inv = chest.getInventory();

        ItemStack helmet       = new ItemStack(Material.DIAMOND_HELMET, 1);
        ItemStack chestplate   = new ItemStack(Material.DIAMOND_CHESTPLATE, 1);
        ItemStack leggins      = new ItemStack(Material.DIAMOND_LEGGINGS, 1);
        ItemStack boot         = new ItemStack(Material.DIAMOND_BOOTS, 1);
        // The diamond set uses slots 12 to 15, one column to the right of the leather set's 11 to
        // 14. Unlike the leather chest, it adds no weapon.
        inv.setItem(12,helmet);
        inv.setItem(13,chestplate);
        inv.setItem(14, leggins);
        inv.setItem(15, boot);
    }

    public void chestplate(Location location) {
        ItemStack chestplate = new ItemStack(Material.DIAMOND_CHESTPLATE, 1);
        ItemMeta mchest = chestplate.getItemMeta();
        // The enchanted chestplate is dropped as an item, not placed in a chest.
        mchest.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 2, true);
        mchest.addEnchant(Enchantment.DURABILITY, 2, true);
        chestplate.setItemMeta(mchest);

        location.getWorld().dropItemNaturally(location, chestplate);
    }

    public void getApple(Location location) {
        // A fixed stack of 16 plain apples is dropped.
        location.getWorld().dropItemNaturally(location, new ItemStack(Material.APPLE, 16));
    }

}
