/*
 * Handles the ultimatelogin command for players with the admin permission. The first argument
 * selects an action: set the login spawn, reload the config, show the version, run an update
 * check, print help, reset a stored password, or report an isCracked result for a stored player.
 * Console senders are refused, and an unmatched subcommand sends nothing.
 */
package de.normedex.login.commands;

import de.normedex.login.UltimateLogin;
import de.normedex.login.utils.ConfigHandler;
import de.normedex.login.utils.CrackedManager;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class LoginCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if (!(sender instanceof Player)) {
			sender.sendMessage(ConfigHandler.getPrefix() + "§cOnly players can use this command!");
			return true;
		}
		Player player = (Player) sender;

		if (cmd.getName().equalsIgnoreCase("ultimatelogin")) {
			if (player.hasPermission("ultimatelogin.admin")) {
				if (args.length == 0) {
					// Help lines come from the config, and each & becomes § so colour codes
					// written with & display, e.g. "&aHi" becomes "§aHi".
					for (String s : ConfigHandler.getStringList("Messages.Help_Message")) {
						player.sendMessage(s.replaceAll("&", "§"));
					}
					return true;
				}
				if (args.length == 1 && args[0].equalsIgnoreCase("setspawn")) {
					player.sendMessage(ConfigHandler.getPrefix() + "§aYou have set the Spawn of UltimateLogin!");
					// Stores the admin's position under the key Login, which the join listener
					// checks before teleporting anyone.
					UltimateLogin.loc.setLocation("Login", player.getLocation());
				} else if (args.length == 1 && args[0].equalsIgnoreCase("reload")) {
					UltimateLogin.Config();
					player.sendMessage(ConfigHandler.getPrefix() + ConfigHandler.get("Messages.Reload"));
				} else if (args.length == 1 && args[0].equalsIgnoreCase("version")) {
					player.sendMessage(ConfigHandler.getPrefix() + "§7You are runnig UltimateLogin Version: §a"
							+ (UltimateLogin.getPlugin().getDescription().getVersion()));
				} else if (args.length == 1 && args[0].equalsIgnoreCase("checkupdate")) {
					// Needs the separate update permission on top of the admin check.
					if (player.hasPermission("ultimatelogin.update")) {
						player.sendMessage(ConfigHandler.getPrefix() + "§aChecking for Updates...");
						// Replaces the shared checker, so the join listener also sees the newest
						// result.
						UltimateLogin.check();
						// give the update check time to finish before reporting its result
						Bukkit.getScheduler().scheduleAsyncDelayedTask(UltimateLogin.getPlugin(), new Runnable() {
							@Override
							public void run() {
								// Runs 60 ticks later, about three seconds at 20 ticks per second,
								// and reads whatever message the new checker holds by then.
								player.sendMessage(ConfigHandler.getPrefix() + UltimateLogin.up.getUpdateMessage());
							}
						}, 60L);
					} else {
						player.sendMessage(ConfigHandler.getPrefix() + ConfigHandler.get("Messages.No_Perm"));
					}
				} else if (args.length == 1 && args[0].equalsIgnoreCase("help")) {
					for (String s : ConfigHandler.getStringList("Messages.Help_Message")) {
						player.sendMessage(s.replaceAll("&", "§"));
					}
					return true;
				} else if (args.length == 2 && args[0].equalsIgnoreCase("reset") && args[1] != null) {
					// The name is first mapped to a UUID and that UUID is checked, so a name with
					// no stored entry gets the Not_exist message.
					if (UltimateLogin.data.existplayerByName(UltimateLogin.data.getUUIDByName(args[1]))) {
						// Each <name> placeholder in the Reset text becomes the typed name, e.g.
						// "reset Steve" shows Steve.
						player.sendMessage(ConfigHandler.getPrefix()
								+ ConfigHandler.get("Messages.Reset").replaceAll("<name>", args[1]));
						UltimateLogin.data.resetPassword(UltimateLogin.data.getUUIDByName(args[1]), args[1]);
					} else {
						player.sendMessage(
								ConfigHandler.getPrefix() + ConfigHandler.get("Messages.Not_exist"));
					}
				} else if (args.length == 2 && args[0].equalsIgnoreCase("check2") && args[1] != null) {
					if (UltimateLogin.data.existplayerByName(UltimateLogin.data.getUUIDByName(args[1]))) {
						player.sendMessage("Is cracked: " + CrackedManager.isCracked(args[1]));
					} else {
						player.sendMessage(
								ConfigHandler.getPrefix() + ConfigHandler.get("Messages.Not_exist"));
					}
				}
			} else {
				player.sendMessage(ConfigHandler.getPrefix() + ConfigHandler.get("Messages.No_Perm"));
			}
		}
		// Returning true tells Bukkit the command was handled, so it sends no usage text.
		return true;
	}
}
