/*
 * Sends each joining player to the login spawn and opens the register or login inventory,
 * depending on whether data is stored for their UUID. It also tracks them in the shared players
 * map of PlayerRegisterEvent until they quit.
 */
package de.normedex.login.events;

import de.normedex.login.UltimateLogin;
import de.normedex.login.gui.RegisterGUI;
import de.normedex.login.utils.ConfigHandler;
import de.normedex.login.utils.CrackedManager;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerLoginJoin implements Listener {

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		// Announces the isCracked result for the joining player's name to everyone online.
		Bukkit.broadcastMessage("§c" + CrackedManager.isCracked(e.getPlayer().getName()));
		if (e.getPlayer().hasPermission("ultimatelogin.update")) {
			e.getPlayer().sendMessage(ConfigHandler.getPrefix() + UltimateLogin.up.getUpdateMessage());
		}
		// Without a saved Login spawn, no GUI opens and the player is only told to set one.
		if (UltimateLogin.loc.exist("Login")) {
			if (!UltimateLogin.data.existplayer(e.getPlayer().getUniqueId())) {
				e.getPlayer().teleport(UltimateLogin.loc.getLocation("Login"));
				e.getPlayer().openInventory(RegisterGUI.getRegister(e.getPlayer(), "§c#", "§c#", "§c#", "§c#", "§c#"));
				// Keys are the UUID as a string with an empty value, and onQuit removes them by
				// the same form.
				PlayerRegisterEvent.players.put(e.getPlayer().getUniqueId() + "", "");
			} else {
				e.getPlayer().teleport(UltimateLogin.loc.getLocation("Login"));
				PlayerRegisterEvent.players.put(e.getPlayer().getUniqueId() + "", "");
				e.getPlayer().openInventory(RegisterGUI.getLogin(e.getPlayer(), "§c#", "§c#", "§c#", "§c#", "§c#"));
			}
		} else {
			e.getPlayer().sendMessage(ConfigHandler.getPrefix() + "§cPlease set Plugin's Spawn with /ULogin setspawn");
		}
	}

	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		if (PlayerRegisterEvent.players.containsKey(e.getPlayer().getUniqueId() + "")) {
			PlayerRegisterEvent.players.remove(e.getPlayer().getUniqueId() + "");
		}
	}

}
