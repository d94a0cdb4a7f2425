/*
 * End-to-end tests of the plugin: each test gets a fresh Server rooted in a temporary folder,
 * enables the plugin from the test class loader, feeds it console lines through run(), and then
 * checks the captured output text, the files in the plugin's data folder, or plugin state read
 * through Main.pl. All output goes into one byte stream that is never reset, so run() slices off
 * only what its own lines printed. The start() and stop() hooks bracket every test, and some tests
 * call them again to restart the server on the same folder. The game() helper builds the shared
 * two-team match that most game tests start from.
 */
package me.drariro.cuboluckyblock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import me.drariro.cuboluckyblock.luckyblock.nexus.Nexus;
import me.drariro.cuboluckyblock.timing.Timer;
import me.drariro.cuboluckyblock.utils.file.WorldRestorer;
import me.drariro.cuboluckyblock.utils.lobby.Lobby;
import me.drariro.cuboluckyblock.utils.lobby.PlayerID;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/**
 * Each test loads the plugin into the stand-in server, in a folder of its own, and drives it with
 * console lines.
 */
class CuboLuckyBlockTest {
	/**
	 * A new folder for each test, used as the server's run folder, so lobby.yml, config.yml and
	 * any world folders a test creates never leak into another test.
	 */
	@TempDir
	File dir;
	/**
	 * Replaced on every start(), and the Server constructor points Bukkit at the newest instance,
	 * so after a restart the plugin reaches the new server.
	 */
	Server server;
	/**
	 * Grows across restarts within one test; run() and the random-team test read byte offsets into
	 * it.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	@BeforeEach
	void start() throws Exception {
		// Autoflush with UTF-8, so the § codes and the ✓ mark decode intact when run() turns the
		// bytes back into text.
		server = new Server(dir, new PrintStream(out, true, "UTF-8"));
		// Reads plugin.yml, registers its commands and calls onEnable, so the default files exist
		// before any test body runs.
		server.load(getClass().getClassLoader());
	}

	@AfterEach
	void stop() {
		// A no-op when the test already stopped this server itself, because Server.stop returns
		// early once running is false.
		server.stop();
	}

	/** Runs the lines and returns what they printed, which holds no error. */
	private String run(String... lines) {
		// Only the bytes written after this offset belong to these lines, so earlier output cannot
		// satisfy or spoil a check.
		int from = out.size();
		for (String line : lines) {
			server.line(line);
		}
		String printed = new String(out.toByteArray(), from, out.size() - from, StandardCharsets.UTF_8);
		// Server.report prints "[error]" for any RuntimeException thrown by a line or a command,
		// so an exception inside the plugin fails the test here, with the printed text as the
		// failure message.
		assertFalse(printed.contains("[error]"), printed);
		return printed;
	}

	/** Anna (blue, op) and Bob (red) in a started game: the hub at 0 64 0, blue's spawn at 10 64 0, red's at 20 64 0. */
	private String game() {
		// Anna is made op and sets the hub where she joined (0 64 0), then the blue and red
		// spawns. She picks blue with tselect, and Bob takes red by clicking slot 2 of the team
		// menu, which holds Team Rosso. The returned text includes what the start printed.
		return run("join Anna", "op Anna", "chat Anna /clb sethub", "tp Anna 10 64 0", "chat Anna /clb setspawn blue",
				"tp Anna 20 64 0", "chat Anna /clb setspawn red", "join Bob", "chat Anna /clb tselect blue",
				"chat Bob /clb team", "click Bob 2", "chat Anna /clb start");
	}

	private File data(String name) {
		// The folder name comes from the name in plugin.yml, because Server.load gives each plugin
		// plugins/<name> as its data folder.
		return new File(dir, "plugins/CuboLuckyBlock/" + name);
	}

	private Material block(int x, int y, int z) {
		// getWorld gives null until a join or block line has loaded the world, so call this only
		// after one of those.
		return server.getWorld("world").getBlockAt(x, y, z).getType();
	}

	private static String read(File file) throws IOException {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	private static void write(File file, String text) throws IOException {
		// Creates the missing parents, so nested paths such as region/a/r.mca can be written in
		// one call.
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	@Test
	void enableWritesTheFilesAndBacksTheMapUpOnce() throws Exception {
		YamlConfiguration lobby = YamlConfiguration.loadConfiguration(data("lobby.yml"));
		assertEquals(4, lobby.getInt("Lobby.min_players"));
		assertEquals(4, lobby.getInt("Lobby.max_players"));
		YamlConfiguration config = YamlConfiguration.loadConfiguration(data("config.yml"));
		assertFalse(config.getBoolean("worlds.backup"));
		// Stopped so that config.yml can be edited before the next enable reads it.
		server.stop();

		File map = new File(dir, "Vuoto/region/r.0.0.mca"), backup = new File(dir, "backup");
		write(map, "map");
		config.set("worlds.backup", true);
		config.set("worlds.map_dir", new File(dir, "Vuoto").getPath());
		config.set("worlds.backup_dir", backup.getPath());
		config.save(data("config.yml"));
		// A second enable on the same folder. With worlds.backup set, it copies map_dir into
		// backup_dir and then writes the flag back as false, which the next check confirms, so the
		// backup is taken only once.
		start();
		assertEquals("map", read(new File(backup, "region/r.0.0.mca")));
		assertFalse(YamlConfiguration.loadConfiguration(data("config.yml")).getBoolean("worlds.backup"));
		server.stop();
		// The map is changed between runs. After one more enable and disable it reads "map" again,
		// so it was restored from the backup.
		write(map, "played on");
		start();
		server.stop();
		assertEquals("map", read(map));
	}

	@Test
	void clbAnswersPlayersOnly() {
		run("join Anna");
		assertTrue(run("chat Anna /clb").contains("Version: §c§l1.0"));
		assertTrue(run("chat Anna /cuboluckyblock help").contains("[Anna] chat: a\n"));
		assertTrue(run("chat Anna /clb boh").contains("Comando Sconosciuto!"));
		// Console lines reach the command with the console as sender, and empty output shows the
		// plugin replies nothing and throws nothing for a non-player.
		assertEquals("", run("clb", "clb start"));
	}

	@Test
	void setspawnStoresTheTeamSpawn() {
		// Anna is not op yet, so this setspawn must leave lobby.yml without any Spawn section. The
		// tp names the world arena, which the server creates on demand.
		run("join Anna", "tp Anna 5 70 6 arena", "chat Anna /clb setspawn blue");
		assertNull(YamlConfiguration.loadConfiguration(data("lobby.yml")).get("Spawn"));
		run("op Anna");
		assertTrue(run("chat Anna /clb setspawn blue").contains("Spawn Set!"));
		YamlConfiguration lobby = YamlConfiguration.loadConfiguration(data("lobby.yml"));
		assertEquals("arena", lobby.getString("Spawn.blue.world"));
		assertEquals(70, lobby.getDouble("Spawn.blue.y"));
		// An unknown team name and a missing argument get separate replies.
		assertTrue(run("chat Anna /clb setspawn pink").contains("Invalid §cTeam"));
		assertTrue(run("chat Anna /clb setspawn").contains("Invalid Usage!"));
	}

	@Test
	void hubTeleportsToTheSetHub() {
		run("join Anna", "op Anna");
		assertTrue(run("chat Anna /clb hub").contains("Il Punto di Controllo non è settato!"));
		run("tp Anna 3 65 4", "chat Anna /clb sethub", "tp Anna 100 64 100");
		// The hub is stored as doubles and used again in the teleport, whatever position the
		// player teleports from.
		assertTrue(run("chat Anna /clb hub").contains("[Anna] teleport: world 3.0 65.0 4.0"));
	}

	@Test
	void teamMenuJoinsTheClickedTeamUpToTwo() {
		run("join Anna", "join Bob", "join Carl");
		// Slots 0 to 3 hold wool whose data values are the DyeColor wool values for blue, green,
		// red and yellow.
		assertTrue(run("chat Anna /clb team").contains("[0=WOOL:11 x1 \"§9Team Blu\", 1=WOOL:13 x1 \"§aTeam Verde\", "
				+ "2=WOOL:14 x1 \"§cTeam Rosso\", 3=WOOL:4 x1 \"§eTeam Giallo\"]"));
		assertTrue(run("click Anna 1").contains("Sei entrato nel Team §aVerde"));
		// Slot 5 is empty, so the click only closes the menu and Bob stays without a team.
		assertTrue(run("chat Bob /clb team", "click Bob 5").contains("[Bob] close inventory"));
		assertEquals(PlayerID.NONE, Main.pl.getLobby().getPlayerID("Bob"));
		String second = run("chat Bob /clb team", "click Bob 1");
		assertTrue(second.contains("Sei entrato nel Team §aVerde"));
		assertFalse(second.contains("Team Pieno!"));
		// Two players fit in a team, so Carl, the third to click green, is refused, and the green
		// count stays at 2.
		assertTrue(run("chat Carl /clb team", "click Carl 1").contains("Team Pieno!"));
		assertEquals(PlayerID.NONE, Main.pl.getLobby().getPlayerID("Carl"));
		assertEquals(2, (int) Main.pl.getLobby().getCount().get(PlayerID.GREEN));
	}

	@Test
	void adminSubcommandsNeedThePermission() {
		run("join Anna");
		assertTrue(run("chat Anna /clb tselect red").contains("Non hai il Permesso"));
		assertTrue(run("chat Anna /clb start").contains("Non hai il Permesso"));
		assertTrue(run("chat Anna /clb tstart").contains("Non hai il Permesso"));
		// 300 ticks is fifteen seconds of tasks, and no title appears, so the refused start and
		// tstart never began a countdown.
		assertFalse(run("tick 300").contains("title"));
		assertFalse(Main.pl.getGame().isRunning());
		run("op Anna");
		assertTrue(run("chat Anna /clb tselect pink").contains("Invalid Team!"));
		run("chat Anna /clb tselect red");
		assertEquals(PlayerID.RED, Main.pl.getLobby().getPlayerID("Anna"));
	}

	@Test
	void joinPutsThePlayerInTheLobby() {
		run("join Anna", "op Anna", "tp Anna 3 65 4", "chat Anna /clb sethub");
		String join = run("join Bob");
		assertTrue(join.contains("§aBob §7e' joinato in Partita!"));
		assertTrue(join.contains("[Bob] teleport: world 3.0 65.0 4.0"));
		assertTrue(join.contains("[Bob] game mode: ADVENTURE"));
		String look = run("look Bob");
		assertTrue(look.contains("0=COMPASS x1 \"§eScegli il Team §8| §7(Right Click)\""), look);
		assertTrue(look.contains("8=MAGMA_CREAM x1 \"§aTorna in Hub §8| §7(Right Click)\""));
		assertTrue(look.contains("§7Giocatori: §e2/8"));
		run("join Carl", "join Dan");
		// Anna, Bob, Carl and Dan fill the four places set in the default lobby.yml, so Eve, the
		// fifth, is told the lobby is full.
		assertTrue(run("join Eve").contains("[Eve] chat: §6CuboLuckyBlock> §7Pieno"));
		run("chat Anna /clb start");
		// Once a game runs, a new player is made a spectator and no join message is sent.
		String late = run("join Fay");
		assertTrue(late.contains("[Fay] game mode: SPECTATOR"));
		assertFalse(late.contains("joinato"));
	}

	@Test
	void hungerIsFrozenOutsideAGame() {
		run("join Anna", "hunger Anna 15");
		// Outside a game the hunger change is cancelled and food stays at 20. Inside one the new
		// level 15 is kept.
		assertTrue(run("look Anna").contains("food 20"));
		run("op Anna", "chat Anna /clb start", "hunger Anna 15");
		assertTrue(run("look Anna").contains("food 15"));
	}

	@Test
	void lobbyItemsOpenTheMenuAndRunHub() {
		run("join Anna");
		assertTrue(run("use Anna 0").contains("[Anna] open inventory: " + Main.pl.getGameScoreboard().TITLE));
		// The slot 8 item dispatches /hub, which no loaded plugin declares, so the server answers
		// with its unknown-command text. Slot 4 holds nothing usable and prints nothing.
		assertTrue(run("use Anna 8").contains("[Anna] chat: Unknown command: /hub"));
		assertEquals("", run("use Anna 4"));
	}

	@Test
	void quitLeavesTheLobbyAndRedrawsLater() {
		run("join Anna", "join Bob", "quit Bob");
		assertEquals(1, Main.pl.getLobby().size());
		// The player leaves the lobby at once, but the board is redrawn only 40 ticks later: it
		// still reads 2/8 after 39 ticks and 1/8 after the 40th.
		assertTrue(run("tick 39", "look Anna").contains("§7Giocatori: §e2/8"));
		assertTrue(run("tick 1", "look Anna").contains("§7Giocatori: §e1/8"));
	}

	@Test
	void countdownStartsTheGameAndStopsBelowTheMinimum() {
		run("join A", "join B", "join C");
		// D is the fourth player, which reaches the minimum; 41 ticks later the countdown shows
		// 10.
		assertTrue(run("join D", "tick 41").contains("[A] title: §910"));
		assertTrue(run("look A").contains("§7Stato: §eStart in10"));
		run("quit D", "tick 20");
		assertTrue(run("look A").contains("§7Stato: §eIn Attesa.."));
		// Losing D drops the lobby below the minimum. The status goes back to waiting, and 300
		// more ticks bring no title, so the countdown was cancelled.
		assertFalse(run("tick 300").contains("title"));

		// After 241 ticks the countdown has reached 1 and the game is started. Players who never
		// chose a team are told so and put in survival mode.
		String end = run("join D", "tick 241");
		for (String name : Arrays.asList("A", "B", "C", "D")) {
			assertTrue(end.contains("[" + name + "] title: §a1"));
			assertTrue(end.contains("[" + name + "] subtitle: §7Non hai scelto un Team."));
			assertTrue(end.contains("[" + name + "] game mode: SURVIVAL"));
		}
		assertTrue(Main.pl.getGame().isRunning());
	}

	@Test
	void startSendsTeamsToTheirSpawns() {
		String start = game();
		assertTrue(start.contains("[Anna] teleport: world 10.0 64.0 0.0"));
		assertTrue(start.contains("[Bob] teleport: world 20.0 64.0 0.0"));
		assertTrue(start.contains("[Bob] game mode: SURVIVAL"));
		String look = run("look Bob");
		// Bob's inventory is empty right after the start.
		assertTrue(look.contains("inventory [], armour"));
		// Both teams show one player each and 100% on their nexus.
		assertTrue(look.contains("§a§l✓ §9Blu§7: §e1 §a100% | §a§l✓ §cRossi§7: §e1 §a100%"));
	}

	@Test
	void stopEndsTheGameWithNoWinner() {
		game();
		assertTrue(run("chat Bob /clb stop").contains("[Bob] chat: §6CuboLuckyBlock> §7§cNon hai il Permesso"));
		assertTrue(Main.pl.getGame().isRunning());
		String stop = run("chat Anna /clb stop");
		// A stop sends everyone back to the hub in adventure mode with no team and no broadcast.
		// The lobby keeps both players, and the server does not shut down, unlike after a win.
		assertTrue(stop.contains("[Bob] subtitle: §Non ci sono Vincitori!"));
		assertTrue(stop.contains("[Bob] teleport: world 0.0 64.0 0.0"));
		assertTrue(stop.contains("[Bob] game mode: ADVENTURE"));
		assertFalse(stop.contains("[broadcast]"));
		assertFalse(Main.pl.getGame().isRunning());
		assertEquals(PlayerID.NONE, Main.pl.getLobby().getPlayerID("Bob"));
		assertEquals(2, Main.pl.getLobby().size());
		assertTrue(run("tick 40", "look Bob").contains("§7Stato: §eIn Attesa.."));
		assertFalse(run("tick 300").contains("Server stopped"));
	}

	@Test
	void luckyBlocksDropOnlyDuringAGame() {
		run("join Anna", "block 1 64 1 SPONGE");
		assertFalse(run("break Anna 1 64 1").contains("CHICKEN_EGG_POP"));
		game();
		String sponge = run("block 1 64 1 SPONGE", "break Anna 1 64 1");
		// The reward is random, so the text after the break effect may show a drop, a spawn, a
		// placed block, or nothing more.
		String drop = sponge.substring(sponge.indexOf("effect ENDER_SIGNAL"));
		assertTrue(drop.contains("drop ") || drop.contains("spawn ") || drop.contains("block ") || drop.split("\n").length == 1, drop);
		assertFalse(sponge.contains("drop SPONGE"));
		assertTrue(block(1, 64, 1) != Material.SPONGE);
		// Sponge with data 1 is not taken as a lucky block, so no reward effect plays.
		assertFalse(run("block 2 64 1 SPONGE:1", "break Anna 2 64 1").contains("CHICKEN_EGG_POP"));
		String end = run("block 3 64 1 ENDER_STONE", "break Anna 3 64 1");
		// An end stone block always gives one of the two named weapons.
		assertTrue(end.contains("drop IRON_AXE:245 x1 \"§a§k!!!§6§lMartello di Thor") || end.contains("drop GOLD_SWORD:25 x1 \"§a§k!!!§6§lExcaliburd"));
	}

	@Test
	void nexusLosesHealthAndItsFallKicksTheTeam() {
		game();
		// Blue stained glass (data 11) and red wool (data 14) are nexus blocks. Obsidian is a
		// plain block, placed as a control for the explosion.
		run("block 5 64 5 STAINED_GLASS:11", "block 6 64 5 WOOL:14", "block 7 64 5 OBSIDIAN");
		assertTrue(run("break Anna 5 64 5").contains("[Anna] chat: §6CuboLuckyBlock> §7§7Non puoi distruggere il tuo §aNexus§7!"));
		assertEquals(Material.STAINED_GLASS, block(5, 64, 5));
		assertTrue(run("break Bob 5 64 5").contains("[Anna] action bar: §cBob §7sta distruggendo il tuo §aNexus§7!"));
		// One hit from an enemy on the blue glass leaves the blue nexus at 97.
		assertEquals(97, Nexus.blue_nexus);
		assertEquals(Material.AIR, block(5, 64, 5));
		run("explode 6 64 5 2");
		assertEquals(Material.WOOL, block(6, 64, 5));
		// The radius 2 explosion removes the obsidian, but the red wool nexus block survives it.
		assertEquals(Material.AIR, block(7, 64, 5));
		String hits = run("break Anna 6 64 5");
		for (int i = 0; i < 3; i++) {
			hits += run("block 6 64 5 WOOL:14", "break Anna 6 64 5");
		}
		// Four wool hits leave the red nexus at 12 with no one kicked yet. The fifth hit destroys
		// the team, and every red member is kicked.
		assertEquals(12, Nexus.red_nexus);
		assertFalse(hits.contains("kicked"));
		String fall = run("block 6 64 5 WOOL:14", "break Anna 6 64 5");
		assertTrue(fall.contains("[broadcast] §6CuboLuckyBlock> §7§7Il team §cRosso §7 e' stato distrutto"));
		assertTrue(fall.contains("[Bob] kicked: §cSei stato Eliminato!"));
		assertFalse(Nexus.redNexus());
	}

	@Test
	void lethalHitRespawnsWhileTheNexusStands() {
		game();
		String fall = run("damage Anna FALL 30");
		assertTrue(fall.contains("[broadcast] §aAnna §7caduto nel Vuoto!"));
		// A lethal fall while the blue nexus stands is announced and sends Anna back to the blue
		// spawn at 10 64 0. Her health is full again afterwards.
		assertTrue(fall.contains("[Anna] teleport: world 10.0 64.0 0.0"));
		assertTrue(run("damage Anna BLOCK_EXPLOSION 30").contains("[broadcast] §aAnna §7e' esploso!"));
		assertTrue(run("look Anna").contains("health 20.0"));
		// A hit of 5 is not lethal, so there is no broadcast and health goes from 20 to 15.
		assertFalse(run("damage Anna FIRE 5").contains("[broadcast]"));
		assertTrue(run("look Anna").contains("health 15.0"));
		PlayerInventory worn = server.getPlayer("Anna").getInventory();
		worn.setHelmet(new ItemStack(Material.DIAMOND_HELMET, 1));
		worn.setChestplate(new ItemStack(Material.DIAMOND_CHESTPLATE, 1));
		worn.setLeggings(new ItemStack(Material.DIAMOND_LEGGINGS, 1));
		// With helmet, chestplate and leggings worn, a 20-point attack at 15 health brings no
		// death broadcast.
		assertFalse(run("damage Anna ENTITY_ATTACK 20").contains("[broadcast]"));

		Main.pl.getGame().blue.clear();
		for (int i = 0; i < 5; i++) {
			// Five wool hits from Bob take the blue nexus down. After that a lethal hit gives the
			// death title and no teleport back to spawn.
			run("block 6 64 5 WOOL:11", "break Bob 6 64 5");
		}
		String after = run("damage Anna FALL 30");
		assertTrue(after.contains("[Anna] title: §c§lSEI MORTO!"));
		assertFalse(after.contains("teleport"));
	}

	@Test
	void quittingDuringAGameLeavesTheLastTeamTheWinner() {
		// Carl joins first and puts himself in red, so red starts with Bob and Carl and outlives
		// Carl's quit.
		run("join Carl", "op Carl", "chat Carl /clb tselect red");
		game();
		assertTrue(run("quit Carl", "look Anna").contains("§cRossi§7: §e1"));
		String win = run("quit Bob");
		assertTrue(win.contains("[Anna] title: §9Blu"));
		assertTrue(win.contains("[broadcast]        §f§Mappa §eVuoto §f§l creata da §a§l DrAriro"));
		assertTrue(win.contains("[Anna] game mode: ADVENTURE"));
		assertTrue(win.contains("[Anna] teleport: world 0.0 64.0 0.0"));
		assertFalse(run("tick 199").contains("Server stopped"));
		// After the win the server shuts down on exactly the 200th tick: 199 ticks are not enough.
		assertTrue(run("tick 1").contains("Server stopped"));
	}

	@Test
	void randomTeamDrawsAgainUntilATeamHasRoom() {
		run("join Anna");
		Player anna = server.getPlayer("Anna");
		Lobby lobby = Main.pl.getLobby();
		for (PlayerID id : Arrays.asList(PlayerID.BLUE, PlayerID.GREEN, PlayerID.RED)) {
			// Two made-up names for each of blue, green and red fill those teams without any real
			// player joining.
			lobby.setPlayerID(id + "1", id);
			lobby.setPlayerID(id + "2", id);
		}
		// With only yellow having room, each of eight draws must end in yellow, so a draw that
		// lands on a full team is retried rather than kept.
		for (int i = 0; i < 8; i++) {
			lobby.setPlayerID(anna, PlayerID.NONE);
			lobby.randomTeam(anna, lobby.getCount());
			assertEquals(PlayerID.YELLOW, lobby.getPlayerID(anna));
		}
		assertFalse(out.toString().contains("Ora sei nel Team §9Blu"));
		lobby.setPlayerID("YELLOW1", PlayerID.YELLOW);
		lobby.setPlayerID("YELLOW2", PlayerID.YELLOW);
		lobby.setPlayerID(anna, PlayerID.NONE);
		int printed = out.size();
		lobby.randomTeam(anna, lobby.getCount());
		assertEquals(PlayerID.NONE, lobby.getPlayerID(anna));
		// With all four teams full, Anna stays without a team, and the unchanged byte count shows
		// nothing was printed.
		assertEquals(printed, out.size());
	}

	@Test
	void addPlayerChecksTheNameBeforeTheSize() {
		run("join A", "join B", "join C", "join D", "join E");
		Lobby lobby = Main.pl.getLobby();
		// A is already in the full lobby, and FAIL_NAME rather than FAIL_FULL shows the name is
		// checked before the size. E was refused on join. Once D is removed there is room, and
		// adding E returns 0.
		assertEquals(Lobby.FAIL_NAME, lobby.addPlayer(server.getPlayer("A")));
		assertEquals(Lobby.FAIL_FULL, lobby.addPlayer(server.getPlayer("E")));
		lobby.removePlayer(server.getPlayer("D"));
		assertEquals(0, lobby.addPlayer(server.getPlayer("E")));
	}

	@Test
	void getCountHasEveryTeamAndSkipsNone() {
		Lobby lobby = Main.pl.getLobby();
		lobby.setPlayerID("A", PlayerID.BLUE);
		lobby.setPlayerID("B", PlayerID.BLUE);
		lobby.setPlayerID("C", PlayerID.NONE);
		Map<PlayerID, Integer> count = lobby.getCount();
		// Made-up names are enough here. The map has all four teams, yellow at 0 even though no
		// one is in it, and the NONE entry for C is not counted.
		assertEquals(4, count.size());
		assertEquals(2, (int) count.get(PlayerID.BLUE));
		assertEquals(0, (int) count.get(PlayerID.YELLOW));
	}

	@ParameterizedTest
	@CsvSource({"BLUE, §9Blu", "GREEN, §aVerde", "RED, §cRosso", "YELLOW, §eGiallo"})
	void winControlNamesTheOnlyTeamLeft(PlayerID winner, String title) {
		game();
		Map<PlayerID, Integer> count = new EnumMap<>(PlayerID.class);
		for (PlayerID id : PlayerID.values()) {
			// Exactly one team keeps one player, and every other team is left at 0.
			count.put(id, id == winner ? 1 : 0);
		}
		Main.pl.getGame().winControl(count);
		// run() with no lines has nothing to slice, so the title is searched in all of out, where
		// the direct winControl call already printed it.
		assertTrue(run().isEmpty());
		assertTrue(out.toString().contains("[Anna] title: " + title + "\n"));
		assertFalse(Main.pl.getGame().isRunning());
	}

	@Test
	void winControlWaitsWhileTwoTeamsAreLeft() {
		game();
		// The real count has one blue and one red player, so the game goes on.
		Main.pl.getGame().winControl(Main.pl.getLobby().getCount());
		assertTrue(Main.pl.getGame().isRunning());
	}

	@Test
	void timerCountsDownEverySecondAndInterrompiStopsIt() {
		List<Integer> seconds = new ArrayList<>();
		int[] ends = {0};
		new Timer(Main.pl, 2) {
			public void handleSecond(int second) {
				seconds.add(second);
			}

			public void endAction() {
				ends[0]++;
			}
		};
		run("tick 1");
		assertEquals(Arrays.asList(2), seconds);
		run("tick 40");
		// The first task run comes on the first tick and shows 2, then second drops to 1. Runs on
		// ticks 21 and 41 show 1 and 0, and at 0 the check fires interrompi and then endAction
		// once.
		assertEquals(Arrays.asList(2, 1, 0), seconds);
		assertEquals(1, ends[0]);
		seconds.clear();
		new Timer(Main.pl, 3) {
			public void handleSecond(int second) {
				seconds.add(second);
				if (second == 2) {
					interrompi();
				}
			}

			public void endAction() {
				ends[0]++;
			}
		};
		run("tick 200");
		// interrompi inside handleSecond(2) sets interrotto first, so that run skips the decrement
		// and endAction, and the cancelled task never runs again in 200 ticks.
		assertEquals(Arrays.asList(3, 2), seconds);
		assertEquals(1, ends[0]);
	}

	@Test
	void worldRestorerCopiesNestedFoldersAndSkipsAMissingOrEmptySource() throws Exception {
		File backup = new File(dir, "backup"), map = new File(dir, "map");
		// MAP_DIR is the folder copied from and DEST_DIR the folder copied into, so the backup is
		// the source and map is the target here.
		WorldRestorer.MAP_DIR = backup.getPath();
		WorldRestorer.DEST_DIR = map.getPath();
		write(new File(map, "old.dat"), "old");
		WorldRestorer.reloadMap("Vuoto");
		backup.mkdirs();
		WorldRestorer.reloadMap("Vuoto");
		// A missing source folder, and then an empty one, leave the target untouched.
		assertEquals("old", read(new File(map, "old.dat")));

		write(new File(backup, "level.dat"), "level");
		write(new File(backup, "region/a/r.mca"), "region");
		WorldRestorer.reloadMap("Vuoto");
		assertEquals("level", read(new File(map, "level.dat")));
		assertEquals("region", read(new File(map, "region/a/r.mca")));
		// The nested source files arrive with their folders, and old.dat is gone, so the target is
		// emptied before the copy.
		assertFalse(new File(map, "old.dat").exists());
	}
}
