/*
 * Runs the plug-in end to end: each test boots a fresh Server on its own thread, queues text lines
 * such as join, cmd, click, move and quit, and waits for what the server prints into an in-memory
 * buffer. expect keeps a cursor, seen, so texts must appear in the given order. boot resets both
 * the buffer and the cursor, so a test that restarts calls stop before boot, and the AfterEach
 * stop then ends the second server.
 */
package de.normedex.login;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import de.normedex.login.events.PlayerRegisterEvent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.ApiServer;
import standin.Meta;
import standin.Server;

/** Drives the stand-in server in target/server, with the plug-in loaded from its plugin.yml and ApiServer beside it. */
class UltimateLoginTest {
	private static final String PREFIX = "§7[§bUltimateLogin§7] ";
	private Server server;
	private Thread main;
	/**
	 * Everything the server prints; expect decodes it as UTF-8 so the § colour codes compare
	 * intact.
	 */
	private ByteArrayOutputStream out;
	/**
	 * Offset in the printed text where the next expect search begins; boot sets it back to 0 along
	 * with a new buffer.
	 */
	private int seen;

	@BeforeAll
	static void services() throws Exception {
		ApiServer.start(new File("../../stubs"));
	}

	@BeforeEach
	void start() throws Exception {
		// Deleting plugins gives each test fresh config, data and bStats files, so no code or
		// spawn carries over between tests.
		delete(new File("plugins"));
		boot();
	}

	@AfterEach
	void stop() throws InterruptedException {
		// The stop line ends run, and the join waits for that so the next test's delete and boot
		// do not overlap the old server.
		send("stop");
		main.join();
	}

	private void boot() throws ReflectiveOperationException {
		out = new ByteArrayOutputStream();
		seen = 0;
		server = new Server(new PrintStream(out, true, StandardCharsets.UTF_8));
		server.load(getClass().getClassLoader());
		// run blocks until the stop line, so it gets its own thread while the test thread queues
		// lines and polls the output.
		main = new Thread(() -> {
			try {
				server.run();
			} catch (InterruptedException e) {
			}
		});
		main.start();
	}

	private static void delete(File file) {
		File[] files = file.listFiles();
		// listFiles gives null for a plain file or a missing path, which ends the recursion there.
		for (File inner : files == null ? new File[0] : files) {
			delete(inner);
		}
		file.delete();
	}

	private void send(String... lines) {
		// Lines are only queued, and their effects show once the server thread takes them, which
		// is why checks go through expect.
		server.input.addAll(List.of(lines));
	}

	/** Waits for each text in turn, each after the one before, in what the server printed. */
	private void expect(String... texts) throws InterruptedException {
		for (String text : texts) {
			for (int waited = 0;; waited += 50) {
				String printed = out.toString(StandardCharsets.UTF_8);
				// Because the search starts from seen, an earlier print cannot satisfy a later
				// text, and a repeated text needs a second print.
				int at = printed.indexOf(text, seen);
				if (at >= 0) {
					seen = at + text.length();
					break;
				} else if (waited > 10_000) {
					fail("no \"" + text + "\" in:\n" + printed.substring(seen));
				}
				Thread.sleep(50);
			}
		}
	}

	private void clicks(String name, int... slots) {
		for (int slot : slots) {
			send("click " + name + " " + slot);
		}
	}

	/** An admin sets the spawn where he stands, then joins again and sees the register screen. */
	private void spawnAndRejoin(String name) throws InterruptedException {
		// The first join comes before any spawn exists and gets only a hint, so the register
		// screen is awaited after the second join.
		send("perm " + name + " ultimatelogin.admin", "join " + name, "cmd " + name + " ulogin setspawn", "quit " + name,
				"join " + name);
		expect("[" + name + "] open §8Register");
	}

	private void register(String name) throws InterruptedException {
		spawnAndRejoin(name);
		// Slot n holds the head named Number n+1, so slots 0 to 4 enter the code 12345.
		clicks(name, 0, 1, 2, 3, 4);
		expect("[" + name + "] " + PREFIX + "§aYou are registered. Your code is 12345.");
	}

	private String title(String name) {
		return server.players.get(name).getOpenInventory().getTitle();
	}

	@Test
	void startWritesTheConfigOnceAndARestartKeepsCodeAndSpawn() throws Exception {
		assertTrue(new File("plugins/bStats/config.yml").exists());
		Path config = Path.of("plugins/UltimateLogin/config.yml");
		// The edited message only shows after the restart below, when the plug-in starts again on
		// the same files.
		Files.writeString(config, Files.readString(config).replace("You are logged in.", "Welcome back."));
		// Moving before the first join places Ann at 7 65 7, so the spawn set in register is
		// there.
		send("move Ann 7 65 7");
		register("Ann");
		// Only start deletes plugins, so the restarted server keeps the stored code and spawn.
		stop();
		boot();
		send("join Ann");
		expect("[Ann] teleport world 7.0 65.0 7.0", "[Ann] open §8Login");
		clicks("Ann", 0, 1, 2, 3, 4);
		expect("[Ann] " + PREFIX + "§aWelcome back.");
	}

	@Test
	void helpShowsTheHelpMessageWithColours() throws InterruptedException {
		send("perm Bob ultimatelogin.admin", "join Bob", "cmd Bob ulogin", "cmd Bob ultimatelogin help");
		for (int i = 0; i < 2; i++) {
			expect("[Bob] §7/ulogin help §8- §7this help", "[Bob] §7/ulogin check2 <name> §8-");
		}
	}

	@Test
	void setspawnStoresTheLocationUsedAtTheNextJoin() throws InterruptedException {
		send("perm Cid ultimatelogin.admin", "join Cid", "move Cid 10 70 -5", "cmd Cid ulogin setspawn",
				"move Cid 1 2 3", "quit Cid", "join Cid");
		expect("[Cid] " + PREFIX + "§aYou have set the Spawn of UltimateLogin!", "[Cid] teleport world 10.0 70.0 -5.0",
				"[Cid] open §8Register");
	}

	@Test
	void versionComesFromPluginYml() throws InterruptedException {
		send("perm Dan ultimatelogin.admin", "join Dan", "cmd Dan ulogin version");
		expect("[Dan] " + PREFIX + "§7You are runnig UltimateLogin Version: §a1.0");
	}

	@Test
	void resetMakesThePlayerRegisterAgainAndRefusesUnknownNames() throws InterruptedException {
		register("Eve");
		send("cmd Eve ulogin reset Eve", "cmd Eve ulogin reset Nobody", "quit Eve", "join Eve");
		expect("[Eve] " + PREFIX + "§aThe code of Eve was reset.", "[Eve] " + PREFIX + "§cThat player has no code.",
				"[Eve] open §8Register");
	}

	@Test
	void everySubcommandNeedsTheAdminPermission() throws InterruptedException {
		send("join Fay", "cmd Fay ulogin setspawn", "cmd CONSOLE ulogin setspawn");
		expect("[Fay] " + PREFIX + "§cYou do not have permission to do that.",
				"[console] " + PREFIX + "§cOnly players can use this command!");
	}

	@Test
	void tabCompletesOnlyTheFirstArgument() throws InterruptedException {
		send("join Gus", "tab Gus ulogin re", "tab Gus ulogin reset ");
		expect("[Gus] completions [reload, reset]", "[Gus] completions []");
	}

	@Test
	void joinShowsTheHintUntilASpawnIsSetThenNineHeads() throws InterruptedException {
		send("join Hal");
		expect("[Hal] " + PREFIX + "§cPlease set Plugin's Spawn with /ULogin setspawn");
		spawnAndRejoin("Hal");
		Inventory screen = server.players.get("Hal").getOpenInventory().getTopInventory();
		Set<String> skins = new HashSet<>();
		for (int slot = 0; slot < 9; slot++) {
			Meta meta = (Meta) screen.getItem(slot).getItemMeta();
			assertEquals("§7Number " + (slot + 1), meta.getDisplayName());
			skins.add(meta.ownerProfile.getTextures().getSkin().toString());
		}
		// Nine distinct URLs mean no two number heads share a skin.
		assertEquals(9, skins.size());
		assertTrue(skins.stream().allMatch(skin -> skin.startsWith("http://textures.minecraft.net/texture/")));
	}

	@Test
	void fiveClicksRegisterTheCode() throws InterruptedException {
		spawnAndRejoin("Ivy");
		// Slots 4, 0, 8, 0, 1 hold Number 5, 1, 9, 1, 2, so the code is 51912.
		clicks("Ivy", 4, 0, 8, 0, 1);
		// Each of the first four digits reopens the screen with one more green #, and the fifth
		// brings the registered message.
		expect("[Ivy] sound ENTITY_PLAYER_LEVELUP", "[Ivy] open §8Register §a#§c#§c#§c#§c#", "§8Register §a##§c#§c#§c#",
				"§8Register §a###§c#§c#", "§8Register §a####§c#", "[Ivy] " + PREFIX + "§aYou are registered. Your code is 51912.");
		assertEquals("51912", UltimateLogin.data.getPassword(server.players.get("Ivy").getUniqueId() + ""));
		assertEquals("Crafting", title("Ivy"));
	}

	@Test
	void loginWithTheRightCodeOrAKickForAWrongOne() throws InterruptedException {
		register("Jo");
		send("quit Jo", "join Jo");
		clicks("Jo", 0, 1, 2, 3, 4);
		expect("[Jo] open §8Login §a####§c#", "[Jo] " + PREFIX + "§aYou are logged in.");
		assertEquals("Crafting", title("Jo"));
		send("quit Jo", "join Jo");
		// The last digit differs (12344 against 12345), so with the default config the player is
		// kicked.
		clicks("Jo", 0, 1, 2, 3, 3);
		expect("[Jo] kicked: §cWrong code.");
	}

	@Test
	void aWrongCodeWithoutKickOpensAFreshLoginScreen() throws InterruptedException {
		register("Kim");
		// This is set in memory only, so it holds for this server run without touching the file.
		UltimateLogin.getPlugin().getConfig().set("Messages.Kick_If_Wrong", false);
		send("quit Kim", "join Kim");
		clicks("Kim", 1, 1, 1, 1, 1);
		// The fifth wrong digit opens an empty login screen with the message, and the right code
		// still logs in afterwards.
		expect("[Kim] open §8Login §a####§c#", "[Kim] open §8Login §c#§c#§c#§c#§c#",
				"[Kim] " + PREFIX + "§cWrong code, try again.");
		clicks("Kim", 0, 1, 2, 3, 4);
		expect("[Kim] " + PREFIX + "§aYou are logged in.");
	}

	@Test
	void anOpenScreenCannotBeClosedLeftOrDroppedFrom() throws InterruptedException {
		spawnAndRejoin("Lou");
		// Lou set the spawn where players start, 0 64 0, so the move is answered with a teleport
		// back there.
		send("move Lou 5 64 5", "drop Lou", "close Lou");
		expect("[Lou] teleport world 0.0 64.0 0.0", "[Lou] drop cancelled", "[Lou] open §8Register");
	}

	@Test
	void quitForgetsTheHalfTypedCode() throws InterruptedException {
		spawnAndRejoin("Max");
		clicks("Max", 0, 1);
		send("quit Max", "join Mia");
		// Waiting for Mia's tag makes sure the quit before it was handled before the map is
		// checked.
		expect("§8Register §a##§c#§c#§c#", "[Mia] ");
		assertFalse(PlayerRegisterEvent.players.containsKey(server.players.get("Max").getUniqueId() + ""));
	}

	@Test
	void joinBroadcastsWhetherTheAccountApiKnowsTheName() throws InterruptedException {
		send("join Alex", "join Crackie");
		// Each join broadcasts whether the name is unknown to the account API: false for Alex,
		// true for Crackie.
		expect("[broadcast] §cfalse", "[broadcast] §ctrue");
	}

	@Test
	void checkupdateReportsTheNewVersionLaterAndAtTheNextJoin() throws InterruptedException {
		send("perm Ned ultimatelogin.admin", "perm Ned ultimatelogin.update", "join Ned", "cmd Ned ulogin checkupdate");
		String update = PREFIX + "New version found! You are currently running version 1.0, version 1.1 is ready";
		expect("[Ned] " + PREFIX + "§aChecking for Updates...", "[Ned] " + update);
		send("quit Ned", "join Ned");
		expect("[Ned] " + update);
	}

	@Test
	void checkupdateNeedsTheUpdatePermission() throws InterruptedException {
		send("perm Oli ultimatelogin.admin", "join Oli", "cmd Oli ulogin checkupdate");
		expect("[Oli] " + PREFIX + "§cYou do not have permission to do that.");
	}

	@Test
	void reloadMakesLaterMessagesUseTheEditedConfig() throws Exception {
		Path config = Path.of("plugins/UltimateLogin/config.yml");
		Files.writeString(config, Files.readString(config).replace("The config was reloaded.", "Reloaded anew."));
		send("perm Pia ultimatelogin.admin", "join Pia", "cmd Pia ulogin reload");
		expect("[Pia] " + PREFIX + "§aReloaded anew.");
	}

	@Test
	void check2AsksTheAccountApiForRegisteredNamesOnly() throws InterruptedException {
		register("Steve");
		// An unregistered name is refused with the no-code message instead of being checked.
		send("cmd Steve ulogin check2 Steve", "cmd Steve ulogin check2 Nobody");
		expect("[Steve] Is cracked: false", "[Steve] " + PREFIX + "§cThat player has no code.");
	}
}
