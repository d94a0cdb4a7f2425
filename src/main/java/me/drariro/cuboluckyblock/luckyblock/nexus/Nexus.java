/*
 * Tracks a health counter and an alive flag for each of four team nexuses, and turns block breaks
 * into damage on them while a game is running. register hooks the instance into Bukkit's event
 * system and resets every counter to 100 and every flag to true. unregister detaches the instance
 * without touching that state, which is static and so shared by all instances. onBreak maps the
 * broken block's type and data value to a team, refuses that team's own members and lowers the
 * counter. When the counter reaches zero or less, it marks the team destroyed, announces it and
 * kicks the team's players. onEntityExplode stops explosions from removing any of those eight
 * block kinds.
 */
package me.drariro.cuboluckyblock.luckyblock.nexus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.drariro.cuboluckyblock.Main;
import me.drariro.cuboluckyblock.utils.ScreenAPI;
import me.drariro.cuboluckyblock.utils.lobby.PlayerID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityExplodeEvent;

public class Nexus implements Listener
  {
	
    /**
     * Supplies the game, lobby, scoreboard and message prefix that onBreak uses, and is the plugin
     * that the handlers are registered under.
     */
    private Main plugin;     
    /**
     * Health counters, one per team. They are public and static, so any code can read or change
     * them. They start at 100 in register and can drop below zero, because hits keep subtracting
     * after a team is destroyed.
     */
    public static int red_nexus;
    public static int blue_nexus;
    public static int green_nexus;
    public static int yellow_nexus;
    /**
     * Alive flags, read through the four getters below. Each one turns false once, on the hit that
     * takes its counter to zero or below, and only register sets it back to true.
     */
    private static boolean red;
    private static boolean blue;
    private static boolean green;
    private static boolean yellow;
    
    /**
     * Only stores the plugin; no events reach this instance until register is called.
     */
    public Nexus(Main plugin)
    {
      this.plugin = plugin;
    }
    
    /**
     * Reports whether the red team's nexus is still standing; the three getters after it do the
     * same for blue, green and yellow.
     */
    public static boolean redNexus()
    {
      return red;
    }
    
    public static boolean blueNexus()
    {
      return blue;
    }
    
    public static boolean greenNexus()
    {
        return green;
      }
    
    public static boolean yellowNexus()
    {
        return yellow;
      }
    
    
    
    /**
     * Must run before a match. It starts event delivery and also resets the static health and
     * flags, so a new game begins from 100 for all four teams even after an earlier game drove
     * them to zero.
     */
    public void register()
    {
      System.out.println("-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-");
      System.out.println("          CuboLuckyBlock         ");
      System.out.println("  Registrazione Nexus di gioco   ");
      System.out.println("-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-");
      // The handlers are registered against plugin, so Bukkit also drops them when that plugin is
      // disabled.
      Bukkit.getServer().getPluginManager().registerEvents(this, this.plugin);
      
      red_nexus = 100;
      blue_nexus = 100;
      green_nexus = 100;
      yellow_nexus = 100;
      red = true;
      blue = true;
      green = true;
      yellow = true;
    }
    
    /**
     * Stops both handlers from receiving events but leaves the counters and flags as they are.
     * They return to 100 and true only on the next register.
     */
    public void unregister()
    {
      System.out.println("-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-");
      System.out.println("          CuboLuckyBlock         ");
      System.out.println("    Annullamento Nexus di gioco  ");
      System.out.println("-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-");
      HandlerList.unregisterAll(this);
    }
    
    
    // Nexus blocks (team-coloured glass and wool) are not destroyed by explosions
    @EventHandler
    public void onEntityExplode(EntityExplodeEvent event) {
        // The block list is copied first because removing from event.blockList() while a for-each
        // loop walks that same list would break the loop's iterator.
        List<Block> blockListCopy = new ArrayList<Block>();
        blockListCopy.addAll(event.blockList());
        // Each of the eight type/data pairs that onBreak treats as a nexus is removed from the
        // explosion's list. The explosion then leaves those blocks in place while still destroying
        // the rest.
        for(Block block : blockListCopy)
            if((block.getType() == Material.STAINED_GLASS) && (block.getData() == 14) ||
            		(block.getType() == Material.WOOL) && (block.getData() == 14) ||
            		(block.getType() == Material.STAINED_GLASS) && (block.getData() == 11) ||
            		(block.getType() == Material.WOOL) && (block.getData() == 11) ||
            		(block.getType() == Material.STAINED_GLASS) && (block.getData() == 13) ||
            		(block.getType() == Material.WOOL) && (block.getData() == 13) ||
            		(block.getType() == Material.STAINED_GLASS) && (block.getData() == 4) ||
            		(block.getType() == Material.WOOL) && (block.getData() == 4)
            		)
                event.blockList().remove(block);
    }
    
    
    @EventHandler
	public void onBreak(BlockBreakEvent event)
	{
	  	Player br = event.getPlayer();
  		PlayerID id_br = plugin.getLobby().getPlayerID(br);
	  	// Outside a running game the handler returns at once, so these blocks break like any other
	  	// and no counter changes.
	  	if (!plugin.getGame().isRunning())
	  	{
	  	  return;
	  	}
	  	
		// Fetched once and passed unchanged to every scoreboard refresh below.
		Map<PlayerID, Integer> count = plugin.getLobby().getCount();
	  	
	  	
	  	//Nexus rosso
	  	if ((event.getBlock().getType() == Material.STAINED_GLASS) && (event.getBlock().getData() == 14))
		  {
	  		// A member of the owning team cannot damage their own nexus. The break is cancelled
	  		// and the handler returns before any counter, sound or scoreboard changes; the same
	  		// guard opens every team branch.
	  		if (id_br == PlayerID.RED)
	  		{
	  			br.sendMessage(plugin.prefix + "§7Non puoi distruggere il tuo §aNexus§7!");
	  			event.setCancelled(true);
	  			return;
	  		}
	  		// Every red player gets an on-screen warning naming the breaker and a sound, and the
	  		// breaker hears the same sound.
	  		for(Player p : plugin.getGame().red)
			  {
	  			ScreenAPI.sendMessage(p, "§c" + br.getName() + " §7sta distruggendo il tuo §aNexus§7!");
	  			p.playSound(p.getLocation(), Sound.ZOMBIE_WOODBREAK, 100.0F, 1.0F);
	  		  }
			  br.playSound(br.getLocation(), Sound.ZOMBIE_WOODBREAK, 100.0F, 1.0F);
			  // A glass block costs 3 health, and the glass break is not cancelled, so the server
			  // removes the block as usual. Starting from 100, the 34th glass break takes the
			  // counter from 1 to -2 and destroys the nexus.
			  red_nexus--; red_nexus--; red_nexus--;
			  
	          // The flag check makes destruction fire once. Later hits still lower the counter but
	          // skip the broadcast, the sounds and the kicks.
	          if (red_nexus <= 0 && red)
	          {
	        	 red = false;
	        	 Bukkit.getServer().broadcastMessage(plugin.prefix + "§7Il team §cRosso §7 e' stato distrutto da §c" + br.getName() + "!");
	             for(Player o : Bukkit.getOnlinePlayers())
	             {
	               o.playSound(o.getLocation(), Sound.ENDERDRAGON_DEATH, 100.0F, 1.0F);
	             }
	             
	             // Every red player is kicked with an elimination message.
	             for(Player p : plugin.getGame().red)
		          {
	            	  p.kickPlayer("§cSei stato Eliminato!");
		          }
	          }
	          // After any accepted hit on this nexus, each lobby player's scoreboard is rebuilt
	          // from count.
	          for (Player p : plugin.getLobby().getPlayers())
	          {
	            plugin.getGameScoreboard().setupScoreboard(p, count);
	          }
		  }
	  	
	  	// Wool and glass with the same data value share one counter, so mixed hits add up. For
	  	// example, two wool breaks (44) leave 56, then 18 glass breaks leave 2, and the 19th glass
	  	// break reaches -1 and destroys the nexus.
	  	if ((event.getBlock().getType() == Material.WOOL) && (event.getBlock().getData() == 14))
		  {
	  		if (id_br == PlayerID.RED)
	  		{
	  			br.sendMessage(plugin.prefix + "§7Non puoi distruggere il tuo §aNexus§7!");
	  			event.setCancelled(true);
	  			return;
	  		}
	  		for(Player p : plugin.getGame().red)
			  {
	  			if (plugin.getGame().red.contains(p))		  			
	  			{
	  				ScreenAPI.sendMessage(p, "§c" + br.getName() + " §7sta distruggendo il tuo §aNexus§7!");
		  			p.playSound(p.getLocation(), Sound.ZOMBIE_WOODBREAK, 100.0F, 1.0F);
		  			
		  		}
	  		}
	  		br.playSound(br.getLocation(), Sound.ZOMBIE_WOODBREAK, 100.0F, 1.0F);
	  		// A wool block costs 22 health, so five wool breaks take a full counter from 100
	  		// through 78, 56, 34 and 12 to -10.
	  		red_nexus -= 22;
	          // Cancelling the event stops the server's own break handling, including any drop.
	          // Setting the block to air then removes it directly.
	          event.setCancelled(true);
	          event.getBlock().setType(Material.AIR);
	          
	          if (red_nexus <= 0 && red)
	          {
	        	 red = false;
	        	 Bukkit.getServer().broadcastMessage(plugin.prefix + "§7Il team §cRosso §7 e' stato distruttoda §c" + br.getName() + "!");
	        	  
	             for(Player o : Bukkit.getOnlinePlayers())
	             {
	               o.playSound(o.getLocation(), Sound.ENDERDRAGON_DEATH, 100.0F, 1.0F);
	             }
	             for(Player p : plugin.getGame().red)
		          {
	            	  p.kickPlayer("§cSei stato Eliminato!");
		          }
	          }
	          for (Player p : plugin.getLobby().getPlayers())
	          {
	            plugin.getGameScoreboard().setupScoreboard(p, count);
	          }
		  }

	    
	    	//Nexus blu
	    if ((event.getBlock().getType() == Material.STAINED_GLASS) && (event.getBlock().getData() == 11))
	    {
	    		// Blue glass branch, matching data value 11: the same steps as red glass, with a
	    		// cost of 3 and the blue counter, flag and player list.
	    		if (id_br == PlayerID.BLUE)
  		{
  			br.sendMessage(plugin.prefix + "§7Non puoi distruggere il tuo §aNexus§7!");
  			event.setCancelled(true);
  			return;
  		}
	    			for(Player p : plugin.getGame().blue)
			  {
	    				if (plugin.getGame().blue.contains(p))		  			
	    				{
	    					ScreenAPI.sendMessage(p, "§c" + br.getName() + " §7sta distruggendo il tuo §aNexus§7!");
		  			p.playSound(p.getLocation(), Sound.ZOMBIE_WOODBREAK, 100.0F, 1.0F);
		  		}
			  }
	    			br.playSound(br.getLocation(), Sound.ZOMBIE_WOODBREAK, 100.0F, 1.0F);
	    			blue_nexus--; blue_nexus--;blue_nexus--;
	          
	          if (blue_nexus <= 0 && blue)
	          {
	        	 blue = false;
	        	 Bukkit.getServer().broadcastMessage(plugin.prefix + "§7Il team §9Blu §7 e' stato distrutto da §c" + br.getName() + "!");
	        	  
	             for(Player o : Bukkit.getOnlinePlayers())
	             {
	               o.playSound(o.getLocation(), Sound.ENDERDRAGON_DEATH, 100.0F, 1.0F);
	             }
	             for(Player p : plugin.getGame().blue)
		          {
	            	  p.kickPlayer("§cSei stato Eliminato!");
		          }
	          }
	          for (Player p : plugin.getLobby().getPlayers())
	          {
	            plugin.getGameScoreboard().setupScoreboard(p, count);
	          }
		  }
		  // Blue wool branch, matching data value 11: the same steps as red wool, with a cost of
		  // 22, the break cancelled and the block set to air.
		  if ((event.getBlock().getType() == Material.WOOL) && (event.getBlock().getData() == 11))
		  {
			  if (id_br == PlayerID.BLUE)
	  		{
	  			br.sendMessage(plugin.prefix + "§7Non puoi distruggere il tuo §aNexus§7!");
	  			event.setCancelled(true);
	  			return;
	  		}
	    			for(Player p : plugin.getGame().blue)
			  {
	    				if (plugin.getGame().blue.contains(p))		  			
	    				{
	    					ScreenAPI.sendMessage(p, "§c" + br.getName() + "§7sta distruggendo il tuo §aNexus§7!");
		  			p.playSound(p.getLocation(), Sound.ZOMBIE_WOODBREAK, 100.0F, 1.0F);
		  		}
			  }
			  br.playSound(br.getLocation(), Sound.ZOMBIE_WOODBREAK, 100.0F, 1.0F);
			  blue_nexus -= 22;
	          event.setCancelled(true);
	          event.getBlock().setType(Material.AIR);
	          
	          if (blue_nexus <= 0 && blue)
	          {
	        	 blue = false;
	        	 Bukkit.getServer().broadcastMessage(plugin.prefix + "§7Il team §9Blu §7 e' stato distrutto da §c" + br.getName() + "!");
	        	  
	             for(Player o : Bukkit.getOnlinePlayers())
	             {
	               o.playSound(o.getLocation(), Sound.ENDERDRAGON_DEATH, 100.0F, 1.0F);
	             }
	             
	             for(Player p : plugin.getGame().blue)
		          {
	            	  p.kickPlayer("§cSei stato Eliminato!");
		          }
	          }
	          for (Player p : plugin.getLobby().getPlayers())
	          {
	            plugin.getGameScoreboard().setupScoreboard(p, count);
	          }
		  }
		  
		  
		  //Nexus verde
		  
		  if ((event.getBlock().getType() == Material.STAINED_GLASS) && (event.getBlock().getData() == 13))
		  {
			  // Green glass branch, matching data value 13: the same steps as red glass, with a
			  // cost of 3 and the green counter, flag and player list.
			  if (id_br == PlayerID.GREEN)
  		{
  			br.sendMessage(plugin.prefix + "§7Non puoi distruggere il tuo §aNexus§7!");
  			event.setCancelled(true);
  			return;
  		}
	    			for(Player p : plugin.getGame().green)
			  {
	    				if (plugin.getGame().green.contains(p))		  			
	    				{
	    					ScreenAPI.sendMessage(p, "§c" + br.getName() + " §7sta distruggendo il tuo §aNexus§7!");
		  			p.playSound(p.getLocation(), Sound.ZOMBIE_WOODBREAK, 100.0F, 1.0F);
		  		}
			  }
			  br.playSound(br.getLocation(), Sound.ZOMBIE_WOODBREAK, 100.0F, 1.0F);
			  green_nexus--; green_nexus--;green_nexus--;
	          
	          if (green_nexus <= 0 && green)
	          {
	        	 green = false;
	        	 Bukkit.getServer().broadcastMessage(plugin.prefix + "§7Il team §aVerde §7 e' stato distrutto da §c" + br.getName() + "!");
	        	  
	             for(Player o : Bukkit.getOnlinePlayers())
	             {
	               o.playSound(o.getLocation(), Sound.ENDERDRAGON_DEATH, 100.0F, 1.0F);
	             }
	             
	             for(Player p : plugin.getGame().green)
		          {
	            	  p.kickPlayer("§cSei stato Eliminato!");
		          }
	          }
	          for (Player p : plugin.getLobby().getPlayers())
	          {
	            plugin.getGameScoreboard().setupScoreboard(p, count);
	          }
		  }
	    	
	    	
	    	
	    	
		  // Green wool branch, matching data value 13: the same steps as red wool, with a cost of
		  // 22, the break cancelled and the block set to air.
		  if ((event.getBlock().getType() == Material.WOOL) && (event.getBlock().getData() == 13))
		  {
			  if (id_br == PlayerID.GREEN)
	  		{
	  			br.sendMessage(plugin.prefix + "§7Non puoi distruggere il tuo §aNexus§7!");
	  			event.setCancelled(true);
	  			return;
	  		}
	    			for(Player p : plugin.getGame().green)
			  {
	    				if (plugin.getGame().green.contains(p))		  			
	    				{
	    					ScreenAPI.sendMessage(p, "§c" + br.getName() + "§7sta distruggendo il tuo §aNexus§7!");
		  			p.playSound(p.getLocation(), Sound.ZOMBIE_WOODBREAK, 100.0F, 1.0F);
		  		}
			  }
			  br.playSound(br.getLocation(), Sound.ZOMBIE_WOODBREAK, 100.0F, 1.0F);
			  green_nexus -= 22;
	          event.setCancelled(true);
	          event.getBlock().setType(Material.AIR);
	          
	          if (green_nexus <= 0 && green)
	          {
	        	 green = false;
	        	 Bukkit.getServer().broadcastMessage(plugin.prefix + "§7Il team §aVerde §7 e' stato distrutto da §c" + br.getName() + "!");
	        	  
	             for(Player o : Bukkit.getOnlinePlayers())
	             {
	               o.playSound(o.getLocation(), Sound.ENDERDRAGON_DEATH, 100.0F, 1.0F);
	             }
	             
	             for(Player p : plugin.getGame().green)
		          {
	            	  p.kickPlayer("§cSei stato Eliminato!");
		          }
	          }
	          for (Player p : plugin.getLobby().getPlayers())
	          {
	            plugin.getGameScoreboard().setupScoreboard(p, count);
	          }
		  }
	  		
		  
		  
		  
		  
		//Nexus giallo
		  
		  if ((event.getBlock().getType() == Material.STAINED_GLASS) && (event.getBlock().getData() == 4))
		  {
			  // Yellow glass branch, matching data value 4: the same steps as red glass, with a
			  // cost of 3 and the yellow counter, flag and player list.
			  if (id_br == PlayerID.YELLOW)
  		{
  			br.sendMessage(plugin.prefix + "§7Non puoi distruggere il tuo §aNexus§7!");
  			event.setCancelled(true);
  			return;
  		}
	    			for(Player p : plugin.getGame().yellow)
			  {
	    				if (plugin.getGame().yellow.contains(p))		  			
	    				{
	    					ScreenAPI.sendMessage(p, "§c" + br.getName() + " §7sta distruggendo il tuo §aNexus§7!");
		  			p.playSound(p.getLocation(), Sound.ZOMBIE_WOODBREAK, 100.0F, 1.0F);
		  		}
			  }
			  br.playSound(br.getLocation(), Sound.ZOMBIE_WOODBREAK, 100.0F, 1.0F);
			  yellow_nexus--; yellow_nexus--;yellow_nexus--;
	          
	          if (yellow_nexus <= 0 && yellow)
	          {
	        	 yellow = false;
	        	 Bukkit.getServer().broadcastMessage(plugin.prefix + "§7Il team §eGiallo §7 e' stato distrutto da §c" + br.getName() + "!");
	        	  
	             for(Player o : Bukkit.getOnlinePlayers())
	             {
	               o.playSound(o.getLocation(), Sound.ENDERDRAGON_DEATH, 100.0F, 1.0F);
	             }
	             
	             for(Player p : plugin.getGame().yellow)
		          {
	            	  p.kickPlayer("§cSei stato Eliminato!");
		          }
	          }
	          for (Player p : plugin.getLobby().getPlayers())
	          {
	            plugin.getGameScoreboard().setupScoreboard(p, count);
	          }
		  }
	    	
	    	
	    	
	    	
		  // Yellow wool branch, matching data value 4: the same steps as red wool, with a cost of
		  // 22, the break cancelled and the block set to air.
		  if ((event.getBlock().getType() == Material.WOOL) && (event.getBlock().getData() == 4))
		  {
			  if (id_br == PlayerID.YELLOW)
	  		{
	  			br.sendMessage(plugin.prefix + "§7Non puoi distruggere il tuo §aNexus§7!");
	  			event.setCancelled(true);
	  			return;
	  		}
	    			for(Player p : plugin.getGame().yellow)
			  {
	    				if (plugin.getGame().yellow.contains(p))		  			
	    				{
	    					ScreenAPI.sendMessage(p, "§c" + br.getName() + "§7sta distruggendo il tuo §aNexus§7!");
		  			p.playSound(p.getLocation(), Sound.ZOMBIE_WOODBREAK, 100.0F, 1.0F);
		  		}
			  }
			  br.playSound(br.getLocation(), Sound.ZOMBIE_WOODBREAK, 100.0F, 1.0F);
			  yellow_nexus -= 22;
			  event.setCancelled(true);
	          event.getBlock().setType(Material.AIR);
	          
	          if (yellow_nexus <= 0 && yellow)
	          {
	        	 yellow = false;
	        	 Bukkit.getServer().broadcastMessage(plugin.prefix + "§7Il team §eGiallo §7 e' stato distrutto da §c" + br.getName() + "!");
	        	  
	             for(Player o : Bukkit.getOnlinePlayers())
	             {
	               o.playSound(o.getLocation(), Sound.ENDERDRAGON_DEATH, 100.0F, 1.0F);
	             }
	             
	             for(Player p : plugin.getGame().yellow)
		          {
	            	  p.kickPlayer("§cSei stato Eliminato!");
		          }
	          }
	          for (Player p : plugin.getLobby().getPlayers())
	          {
	            plugin.getGameScoreboard().setupScoreboard(p, count);
	          }
		  }
		  // The eight checks are separate ifs, but no two of them share a type/data pair, so one
		  // break runs at most one branch. A block that matches none of them reaches this line
		  // untouched and breaks normally.
		  return;

	}
}
