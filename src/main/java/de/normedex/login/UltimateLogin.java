/*
 * Bootstraps the login plugin. On enable it makes sure a config file exists, registers the join
 * and register listeners and the ultimatelogin command, then loads or creates the player and
 * location stores and starts an update check. The stores and checker sit in static fields so the
 * command and listeners reach them through this class, and they stay null until onEnable has run.
 */
package de.normedex.login;

import de.normedex.login.commands.LoginCommand;
import de.normedex.login.commands.LoginTabCompleter;
import de.normedex.login.events.PlayerLoginJoin;
import de.normedex.login.events.PlayerRegisterEvent;
import de.normedex.login.utils.LocationHandler;
import de.normedex.login.utils.PlayerData;
import de.normedex.login.utils.UpdateChecker;

import java.io.File;

import org.bstats.bukkit.Metrics;
import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class UltimateLogin extends JavaPlugin {

	private static UltimateLogin plugin;
	public static UpdateChecker up;
	public static PlayerData data;
	public static LocationHandler loc;

	@Override
	public void onEnable() {
		System.out.println("Starting UltimateLogin " + getDescription().getVersion() + "...");
		plugin = this;
		loadConfig();
		System.out.println("Loading UltimateLogin with API Version: " + getDescription().getAPIVersion());
		new Metrics(this, 8774);
		Bukkit.getPluginManager().registerEvents(new PlayerLoginJoin(), this);
		Bukkit.getPluginManager().registerEvents(new PlayerRegisterEvent(), this);
		getCommand("ultimatelogin").setExecutor(new LoginCommand());
		getCommand("ultimatelogin").setTabCompleter(new LoginTabCompleter());
		data = new PlayerData();
		// A null file means nothing is stored yet, so a fresh store is created instead of loaded.
		if (data.getfile() == null) {
			data.create();
		} else {
			data.load();
		}
		loc = new LocationHandler();
		if (loc.getfile() == null) {
			loc.create();
		} else {
			loc.load();
		}
		check();
		System.out.println("UltimateLogin " + getDescription().getVersion() + " was successfully started!");
	}

	public static void check() {
		up = new UpdateChecker(getPlugin(), 83611);
	}

	 @Override
		public void onDisable() {
 		// Both stores are written out on shutdown, which relies on onEnable having set them.
 		data.save();
 		loc.save();
 }

	public static UltimateLogin getPlugin() {
		return plugin;
	}

	private void loadConfig() {
		File file = new File("plugins//" + getDescription().getName() + "//config.yml");
		if (!file.exists()) {
			saveDefaultConfig();
		}
	}

	public static void Config() {
		UltimateLogin.getPlugin().reloadConfig();
	}

}
