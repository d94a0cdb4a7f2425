// Stand-in for the Minecraft server: the server itself. It loads each plugin jar in ./plugins, takes
// one player action or console command a line from standard input, runs the plugins' tasks on the
// ticks it is told to run and prints what players see and what happens in the worlds.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/**
 * In Bukkit, Server is an interface that the server software implements. Here it is a concrete
 * class that also drives the game from console lines.
 */
public class Server {
	private final File root;
	private final PrintStream out;
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final Map<String, World> worlds = new HashMap<>();
	private final Map<String, Command> commands = new HashMap<>();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final CommandSender console = message -> print("[console] " + message);
	private boolean running = true;

	/**
	 * A server whose run folder is root and whose output goes to out.
	 */
	public Server(File root, PrintStream out) {
		this.root = root;
		this.out = out;
		Bukkit.server = this;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."), new PrintStream(System.out, true, "UTF-8"));
		File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader()));
		}
		server.console(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
	}

	/**
	 * Loads the plugin whose plugin.yml the loader holds, registers its commands and enables it.
	 */
	@SuppressWarnings("unchecked")
	public void load(ClassLoader loader) throws Exception {
		Map<String, Object> yml;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			yml = new Yaml().load(in);
		}
		PluginDescriptionFile description = new PluginDescriptionFile(yml);
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
		plugin.init(loader, new File(root, "plugins/" + description.getName()), description);
		Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) yml.get("commands");
		for (Map.Entry<String, Map<String, Object>> e : declared == null ? Collections.<String, Map<String, Object>>emptyMap().entrySet() : declared.entrySet()) {
			Command command = new Command(e.getKey());
			commands.put(e.getKey().toLowerCase(), command);
			Object aliases = e.getValue() == null ? null : e.getValue().get("aliases");
			for (Object alias : aliases instanceof List ? (List<?>) aliases : aliases == null ? Collections.emptyList() : Collections.singletonList(aliases)) {
				commands.put(alias.toString().toLowerCase(), command);
			}
		}
		plugins.add(plugin);
		print("Enabling " + description.getName() + " v" + description.getVersion());
		plugin.onEnable();
	}

	/**
	 * Runs console lines until stop or the end of input, then stops.
	 */
	public void console(BufferedReader in) throws IOException {
		for (String line; running && (line = in.readLine()) != null;) {
			line(line);
		}
		stop();
	}

	/**
	 * Runs one console line: a player action, "tick N", "look NAME", or a console command.
	 */
	public void line(String line) {
		String[] a = line.trim().split("\\s+");
		try {
			Player p;
			switch (a[0]) {
			case "":
				break;
			case "join":
				join(a[1]);
				break;
			case "quit":
				quit(player(a[1]));
				break;
			case "op":
				player(a[1]).setOp(true);
				break;
			case "tp":
				p = player(a[1]);
				p.teleport(new Location(a.length > 5 ? world(a[5]) : p.getLocation().getWorld(), num(a[2]), num(a[3]), num(a[4])));
				break;
			case "chat":
				player(a[1]).chat(line.trim().split("\\s+", 3)[2]);
				break;
			case "use":
				p = player(a[1]);
				p.getInventory().setHeldItemSlot(integer(a[2]));
				call(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR));
				break;
			case "click":
				p = player(a[1]);
				Inventory inventory = p.getOpenInventory() != null ? p.getOpenInventory() : p.getInventory();
				if (!call(new InventoryClickEvent(p, inventory, integer(a[2])))) {
					inventory.setItem(integer(a[2]), null);
				}
				break;
			case "block":
				String[] type = a[4].split(":");
				world(a.length > 5 ? a[5] : "world").getBlockAt(integer(a[1]), integer(a[2]), integer(a[3]))
						.setType(Material.valueOf(type[0].toUpperCase()), type.length > 1 ? Byte.parseByte(type[1]) : 0);
				break;
			case "break":
				p = player(a[1]);
				Block block = p.getLocation().getWorld().getBlockAt(integer(a[2]), integer(a[3]), integer(a[4]));
				if (!call(new BlockBreakEvent(block, p)) && block.getType() != Material.AIR) {
					block.setType(Material.AIR);
				}
				break;
			case "explode":
				World world = world("world");
				EntityExplodeEvent explosion = new EntityExplodeEvent(world.getBlocksNear(new Location(world, num(a[1]), num(a[2]), num(a[3])), num(a[4])));
				if (!call(explosion)) {
					for (Block b : explosion.blockList()) {
						b.setType(Material.AIR);
					}
				}
				break;
			case "damage":
				p = player(a[1]);
				EntityDamageEvent damage = new EntityDamageEvent(p, EntityDamageEvent.DamageCause.valueOf(a[2].toUpperCase()), num(a[3]));
				if (!call(damage)) {
					p.setHealth(Math.max(0, p.getHealth() - damage.getFinalDamage()));
				}
				break;
			case "hunger":
				p = player(a[1]);
				FoodLevelChangeEvent hunger = new FoodLevelChangeEvent(p, integer(a[2]));
				if (!call(hunger)) {
					p.setFoodLevel(hunger.getFoodLevel());
				}
				break;
			case "tick":
				// Scheduled tasks run only on the ticks asked for here. A Bukkit server ticks on
				// its own, about twenty times a second.
				for (int n = integer(a[1]); n > 0 && running; n--) {
					scheduler.tick();
				}
				break;
			case "look":
				player(a[1]).look();
				break;
			default:
				dispatchCommand(console, line.trim());
			}
		} catch (RuntimeException e) {
			report(e);
		}
	}

	private static double num(String text) {
		return Double.parseDouble(text);
	}

	private static int integer(String text) {
		return Integer.parseInt(text);
	}

	private Player player(String name) {
		Player p = players.get(name);
		if (p == null) {
			throw new IllegalArgumentException("No player " + name + " online");
		}
		return p;
	}

	private World world(String name) {
		return worlds.computeIfAbsent(name, n -> {
			print("loaded world " + n);
			return new World(n);
		});
	}

	private boolean call(Event event) {
		pluginManager.callEvent(event);
		return event.isCancelled();
	}

	private void join(String name) {
		if (!players.containsKey(name)) {
			// A new player is always placed in the world named world at 0 64 0. A Bukkit server
			// places players by their saved data or the world spawn.
			Player p = new CraftPlayer(name, new Location(world("world"), 0, 64, 0));
			players.put(name, p);
			print(name + " joined the game");
			call(new PlayerJoinEvent(p));
		}
	}

	/**
	 * The player leaves as on a disconnect; one already gone is left alone.
	 */
	public void quit(Player p) {
		if (players.get(p.getName()) == p) {
			call(new PlayerQuitEvent(p));
			players.remove(p.getName());
			print(p.getName() + " left the game");
		}
	}

	/**
	 * Disables the plugins and ends the server.
	 */
	public void stop() {
		if (!running) {
			return;
		}
		running = false;
		scheduler.cancelAllTasks();
		for (JavaPlugin plugin : plugins) {
			print("Disabling " + plugin.getDescription().getName());
			try {
				plugin.onDisable();
			} catch (RuntimeException e) {
				report(e);
			}
		}
		print("Server stopped");
	}

	public boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = line.trim().split("\\s+");
		String label = words[0].toLowerCase();
		// Only stop and restart from the console are handled by the server itself, and restart
		// only stops it. Bukkit has many more built-in commands.
		if (sender == console && (label.equals("stop") || label.equals("restart"))) {
			stop();
			return true;
		}
		Command command = commands.get(label);
		if (command == null) {
			// Bukkit answers an unknown command with its own configurable message, not this line.
			sender.sendMessage("Unknown command: /" + label);
			return false;
		}
		try {
			return command.execute(sender, label, Arrays.copyOfRange(words, 1, words.length));
		} catch (RuntimeException e) {
			report(e);
			return false;
		}
	}

	public Command getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public Collection<Player> getOnlinePlayers() {
		return new ArrayList<>(players.values());
	}

	public Player getPlayer(String name) {
		return players.get(name);
	}

	public World getWorld(String name) {
		return worlds.get(name);
	}

	/**
	 * The save flag is ignored and nothing is written, while Bukkit saves the world's chunks first
	 * when save is true.
	 */
	public boolean unloadWorld(World world, boolean save) {
		if (world == null || worlds.remove(world.getName()) == null) {
			return false;
		}
		print("unloaded world " + world.getName());
		return true;
	}

	/**
	 * Only one line is printed and the online count is returned, while Bukkit sends the message to
	 * each permitted player and counts those recipients.
	 */
	public int broadcastMessage(String message) {
		print("[broadcast] " + message);
		return players.size();
	}

	public void print(String line) {
		out.println(line);
		out.flush();
	}

	public void report(Throwable error) {
		print("[error] " + error);
		error.printStackTrace();
	}
}
