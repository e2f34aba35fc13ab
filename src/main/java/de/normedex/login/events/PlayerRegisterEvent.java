/*
 * Keeps a player inside a nine-button PIN pad inventory until they log in or register, and
 * collects the digits they click. Each click on the pad appends a digit to the player's string in
 * players and reopens a fresh pad showing progress; on the fifth digit the code is compared with
 * the stored password for login, or saved as the new password for registration. Closing the pad
 * reopens it two ticks later unless the player's UUID is in update, which the click handler sets
 * just before it replaces or closes the inventory, so that the resulting close is skipped once.
 * Moving and dropping items are blocked while a pad is open, recognised by the configured title
 * substrings.
 */
package de.normedex.login.events;

import de.normedex.login.UltimateLogin;
import de.normedex.login.gui.RegisterGUI;
import de.normedex.login.utils.ConfigHandler;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.Inventory;

public class PlayerRegisterEvent implements Listener {

	// Digits entered so far, keyed by player UUID
	public static HashMap<String, String> players = new HashMap<String, String>();
	// Players whose GUI is being reopened after a click, so closing it must not reopen it again
	public static ArrayList<String> update = new ArrayList<String>();

	@EventHandler
	public void onDrop(PlayerDropItemEvent e) {
		// Pads are recognised only by whether the view title contains the configured login or
		// register text, so any other inventory whose title contains that text is treated the same
		// way.
		if (e.getPlayer().getOpenInventory() != null) {
			if (e.getPlayer().getOpenInventory().getTitle().contains(ConfigHandler.get("GUI.Login"))
					|| e.getPlayer().getOpenInventory().getTitle().contains(ConfigHandler.get("GUI.Register"))) {
				e.setCancelled(true);
				return;
			}
		}
	}

	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		if (e.getPlayer().getOpenInventory().getTitle().contains(ConfigHandler.get("GUI.Login"))
				|| e.getPlayer().getOpenInventory().getTitle().contains(ConfigHandler.get("GUI.Register"))) {
			// Sending the player back to the event's origin undoes each step, which pins them in
			// place while the pad is open.
			e.getPlayer().teleport(e.getFrom());
			return;
		}
		return;
	}

	@EventHandler
	public void onClose(final InventoryCloseEvent e) {
		final Inventory inv = e.getInventory();
		if (e.getView().getTitle() != null) {
			String title = e.getView().getTitle();
			if (title.contains(ConfigHandler.get("GUI.Register"))
					|| title.contains(ConfigHandler.get("GUI.Login"))) {
				// A UUID in update means this close was caused by the click handler opening the
				// next pad or closing it after success, so the mark is consumed instead of
				// reopening.
				if (!update.contains(e.getPlayer().getUniqueId() + "")) {
					// The same inventory object is reopened after a 2-tick delay rather than
					// inside the close event, so the pad cannot be escaped by closing it.
					Bukkit.getScheduler().scheduleSyncDelayedTask(UltimateLogin.getPlugin(), new Runnable() {
						@Override
						public void run() {
							e.getPlayer().openInventory(inv);
						}
					}, 2);
				} else {
					update.remove(e.getPlayer().getUniqueId() + "");
				}
			}
		}
	}

	@SuppressWarnings("deprecation")
	@EventHandler
	public void onInvClick(final InventoryClickEvent e) {
		// Clicks outside any inventory, on empty slots or in untitled views are ignored before the
		// player cast.
		if (e.getClickedInventory() == null) {
			return;
		}
		if (e.getCurrentItem() == null) {
			return;
		}
		if (e.getView().getTitle() == null) {
			return;
		}
		Player p = (Player) e.getWhoClicked();
		if (e.getView().getTitle().contains(ConfigHandler.get("GUI.Login"))) {
			e.setCancelled(true);
			// Login input is only handled for players that already have stored data; the register
			// branch below requires the opposite.
			if (UltimateLogin.data.existplayer(p.getUniqueId())) {
				if (e.getCurrentItem() != null) {
					// Button names come from one configured template with <number> replaced by the
					// digit; if the template has no <number>, all nine names are equal and one
					// click appends every digit 1 to 9.
					String disname_default_1 = ConfigHandler.get("GUI.Item.Displayname").replaceAll("<number>", "1");
					String disname_default_2 = ConfigHandler.get("GUI.Item.Displayname").replaceAll("<number>", "2");
					String disname_default_3 = ConfigHandler.get("GUI.Item.Displayname").replaceAll("<number>", "3");
					String disname_default_4 = ConfigHandler.get("GUI.Item.Displayname").replaceAll("<number>", "4");
					String disname_default_5 = ConfigHandler.get("GUI.Item.Displayname").replaceAll("<number>", "5");
					String disname_default_6 = ConfigHandler.get("GUI.Item.Displayname").replaceAll("<number>", "6");
					String disname_default_7 = ConfigHandler.get("GUI.Item.Displayname").replaceAll("<number>", "7");
					String disname_default_8 = ConfigHandler.get("GUI.Item.Displayname").replaceAll("<number>", "8");
					String disname_default_9 = ConfigHandler.get("GUI.Item.Displayname").replaceAll("<number>", "9");
					String dis = e.getCurrentItem().getItemMeta().getDisplayName();
					// The player's entry must already exist here, since code.length() is called on
					// it below; the wrong-code path resets it to an empty string.
					String code = players.get(p.getUniqueId() + "");
					Sound sound = Sound.ENTITY_PLAYER_LEVELUP;
					float soundVolume = 3.0F;
					float soundPitch = 2.0F;
					// A matching name appends that digit to the stored string; code itself keeps
					// the value from before this click.
					if (dis.equalsIgnoreCase(disname_default_1)) {
						p.playSound(p.getLocation(), sound, soundVolume, soundPitch);
						players.put(p.getUniqueId() + "", code + 1);
					}
					if (dis.equalsIgnoreCase(disname_default_2)) {
						p.playSound(p.getLocation(), sound, soundVolume, soundPitch);
						players.put(p.getUniqueId() + "", code + 2);
					}
					if (dis.equalsIgnoreCase(disname_default_3)) {
						p.playSound(p.getLocation(), sound, soundVolume, soundPitch);
						players.put(p.getUniqueId() + "", code + 3);
					}
					if (dis.equalsIgnoreCase(disname_default_4)) {
						p.playSound(p.getLocation(), sound, soundVolume, soundPitch);
						players.put(p.getUniqueId() + "", code + 4);
					}
					if (dis.equalsIgnoreCase(disname_default_5)) {
						p.playSound(p.getLocation(), sound, soundVolume, soundPitch);
						players.put(p.getUniqueId() + "", code + 5);
					}
					if (dis.equalsIgnoreCase(disname_default_6)) {
						p.playSound(p.getLocation(), sound, soundVolume, soundPitch);
						players.put(p.getUniqueId() + "", code + 6);
					}
					if (dis.equalsIgnoreCase(disname_default_7)) {
						p.playSound(p.getLocation(), sound, soundVolume, soundPitch);
						players.put(p.getUniqueId() + "", code + 7);
					}
					if (dis.equalsIgnoreCase(disname_default_8)) {
						p.playSound(p.getLocation(), sound, soundVolume, soundPitch);
						players.put(p.getUniqueId() + "", code + 8);
					}
					if (dis.equalsIgnoreCase(disname_default_9)) {
						p.playSound(p.getLocation(), sound, soundVolume, soundPitch);
						players.put(p.getUniqueId() + "", code + 9);
					}
					// Marked before the pad is replaced so the close event fired by openInventory
					// does not schedule a reopen.
					update.add(p.getUniqueId() + "");
					// The length tested is that of the code before this click, so the pads light
					// one more slot per click. For example, clicks 1,2,3,4,5 give lengths 0,1,2,3
					// for the first four, and the fifth click (code "1234", map now "12345")
					// reaches the check.
					if (code.length() == 0) {
						p.openInventory(RegisterGUI.getLogin(p, "§a#", "§c#", "§c#", "§c#", "§c#"));
					} else if (code.length() == 1) {
						p.openInventory(RegisterGUI.getLogin(p, "§a#", "#", "§c#", "§c#", "§c#"));
					} else if (code.length() == 2) {
						p.openInventory(RegisterGUI.getLogin(p, "§a#", "#", "#", "§c#", "§c#"));
					} else if (code.length() == 3) {
						p.openInventory(RegisterGUI.getLogin(p, "§a#", "#", "#", "#", "§c#"));
					} else if (code.length() == 4) {
						// The full five-character entry in players is compared, ignoring case,
						// with the password stored under the player's UUID string.
						if (players.get(p.getUniqueId() + "")
								.equalsIgnoreCase(UltimateLogin.data.getPassword(p.getUniqueId() + ""))) {
							p.sendMessage(ConfigHandler.getPrefix() + ConfigHandler.get("Messages.Login"));
							p.playSound(p.getLocation(), Sound.ENTITY_LIGHTNING_BOLT_THUNDER, soundVolume, soundPitch);
							// Removing the entry before closing ends the input; the close then
							// consumes the update mark, so the pad is not reopened.
							players.remove(p.getUniqueId() + "");
							p.closeInventory();
						} else {
							// The entry is dropped first; if no kick is configured, it is reset to
							// empty so the next click starts a new code from length 0.
							players.remove(p.getUniqueId() + "");
							p.playSound(p.getLocation(), Sound.ENTITY_ITEM_BREAK, soundVolume, soundPitch);
							if (ConfigHandler.getBoolean("Messages.Kick_If_Wrong")) {
								p.kickPlayer(ConfigHandler.get("Messages.Kick_Message"));
							} else {
								players.put(p.getUniqueId() + "", "");
								// All slots are shown red to signal a fresh attempt after a wrong
								// code.
								p.openInventory(RegisterGUI.getLogin(p, "§c#", "§c#", "§c#", "§c#", "§c#"));
								p.sendMessage(ConfigHandler.getPrefix() + ConfigHandler.get("Messages.Wrong_Message"));
							}
						}
					}
				}
			}
		} else {
			if (e.getView().getTitle().contains(ConfigHandler.get("GUI.Register"))) {
				e.setCancelled(true);
				// Registration input is only taken from players without stored data.
				if (!UltimateLogin.data.existplayer(p.getUniqueId())) {
					String disname_default_1 = ConfigHandler.get("GUI.Item.Displayname").replaceAll("<number>", "1");
					String disname_default_2 = ConfigHandler.get("GUI.Item.Displayname").replaceAll("<number>", "2");
					String disname_default_3 = ConfigHandler.get("GUI.Item.Displayname").replaceAll("<number>", "3");
					String disname_default_4 = ConfigHandler.get("GUI.Item.Displayname").replaceAll("<number>", "4");
					String disname_default_5 = ConfigHandler.get("GUI.Item.Displayname").replaceAll("<number>", "5");
					String disname_default_6 = ConfigHandler.get("GUI.Item.Displayname").replaceAll("<number>", "6");
					String disname_default_7 = ConfigHandler.get("GUI.Item.Displayname").replaceAll("<number>", "7");
					String disname_default_8 = ConfigHandler.get("GUI.Item.Displayname").replaceAll("<number>", "8");
					String disname_default_9 = ConfigHandler.get("GUI.Item.Displayname").replaceAll("<number>", "9");
					if (e.getCurrentItem() != null) {
						String dis = e.getCurrentItem().getItemMeta().getDisplayName();
						String code = players.get(p.getUniqueId() + "");
						Sound sound = Sound.ENTITY_PLAYER_LEVELUP;
						float soundVolume = 3.0F;
						float soundPitch = 2.0F;
						if (dis.equalsIgnoreCase(disname_default_1)) {
							p.playSound(p.getLocation(), sound, soundVolume, soundPitch);
							players.put(p.getUniqueId() + "", code + 1);
						}
						if (dis.equalsIgnoreCase(disname_default_2)) {
							p.playSound(p.getLocation(), sound, soundVolume, soundPitch);
							players.put(p.getUniqueId() + "", code + 2);
						}
						if (dis.equalsIgnoreCase(disname_default_3)) {
							p.playSound(p.getLocation(), sound, soundVolume, soundPitch);
							players.put(p.getUniqueId() + "", code + 3);
						}
						if (dis.equalsIgnoreCase(disname_default_4)) {
							p.playSound(p.getLocation(), sound, soundVolume, soundPitch);
							players.put(p.getUniqueId() + "", code + 4);
						}
						if (dis.equalsIgnoreCase(disname_default_5)) {
							p.playSound(p.getLocation(), sound, soundVolume, soundPitch);
							players.put(p.getUniqueId() + "", code + 5);
						}
						if (dis.equalsIgnoreCase(disname_default_6)) {
							p.playSound(p.getLocation(), sound, soundVolume, soundPitch);
							players.put(p.getUniqueId() + "", code + 6);
						}
						if (dis.equalsIgnoreCase(disname_default_7)) {
							p.playSound(p.getLocation(), sound, soundVolume, soundPitch);
							players.put(p.getUniqueId() + "", code + 7);
						}
						if (dis.equalsIgnoreCase(disname_default_8)) {
							p.playSound(p.getLocation(), sound, soundVolume, soundPitch);
							players.put(p.getUniqueId() + "", code + 8);
						}
						if (dis.equalsIgnoreCase(disname_default_9)) {
							p.playSound(p.getLocation(), sound, soundVolume, soundPitch);
							players.put(p.getUniqueId() + "", code + 9);
						}
						update.add(p.getUniqueId() + "");
						// The register pad uses the same progress display as the login pad, built
						// by getRegister instead of getLogin.
						if (code.length() == 0) {
							p.openInventory(RegisterGUI.getRegister(p, "§a#", "§c#", "§c#", "§c#", "§c#"));
						} else if (code.length() == 1) {
							p.openInventory(RegisterGUI.getRegister(p, "§a#", "#", "§c#", "§c#", "§c#"));
						} else if (code.length() == 2) {
							p.openInventory(RegisterGUI.getRegister(p, "§a#", "#", "#", "§c#", "§c#"));
						} else if (code.length() == 3) {
							p.openInventory(RegisterGUI.getRegister(p, "§a#", "#", "#", "#", "§c#"));
						}
						// This is a separate if rather than an else-if, but it shares the
						// pre-click length, so it runs on the fifth click just like the login
						// check.
						if (code.length() == 4) {
							// The chosen code is inserted into the configured message in place of
							// <password> before anything is stored.
							p.sendMessage(ConfigHandler.getPrefix() + ConfigHandler.get("Messages.Sus").replaceAll(
									"<password>", players.get(p.getUniqueId() + "")));
							p.playSound(p.getLocation(), Sound.ENTITY_LIGHTNING_BOLT_THUNDER, soundVolume, soundPitch);
							// The new record is keyed by the UUID string with the player's name
							// and the five-digit code as its password.
							UltimateLogin.data.createPlayer(p.getUniqueId() + "", p.getName(),
									players.get(p.getUniqueId() + ""));
							players.remove(p.getUniqueId() + "");
							// With the entry removed and update marked, this close does not reopen
							// the pad.
							p.closeInventory();
						}
					}
				}
			}
		}
	}
}
