// Stand-in for the server API.
package org.bukkit;

import java.util.Collection;
import java.util.UUID;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.profile.PlayerProfile;
import org.bukkit.scheduler.BukkitScheduler;

import standin.HostInventory;
import standin.Profile;
import standin.Server;

/** Hands each call to the running stand-in server. */
public final class Bukkit {
	private Bukkit() {
	}

	public static PluginManager getPluginManager() {
		return Server.host;
	}

	public static BukkitScheduler getScheduler() {
		return Server.host;
	}

	public static int broadcastMessage(String message) {
		return Server.host.broadcast(message);
	}

	public static Inventory createInventory(InventoryHolder owner, InventoryType type, String title) {
		return new HostInventory(title, type.getDefaultSize());
	}

	public static ConsoleCommandSender getConsoleSender() {
		return Server.host.console;
	}

	public static World getWorld(String name) {
		return Server.host.world.getName().equals(name) ? Server.host.world : null;
	}

	public static PlayerProfile createPlayerProfile(UUID uniqueId) {
		// Ignores the UUID, unlike Bukkit, whose profile carries it.
		return new Profile();
	}

	public static boolean getOnlineMode() {
		// Always false here; Bukkit reports the server's online-mode setting.
		return false;
	}

	public static String getVersion() {
		return "stand-in";
	}

	public static String getName() {
		return "stand-in";
	}

	public static Collection<? extends Player> getOnlinePlayers() {
		return Server.host.online();
	}
}
