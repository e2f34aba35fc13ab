/*
 * Completes only the first argument, with each subcommand that starts with the lowercased typed
 * text; later arguments get an empty list.
 */
package de.normedex.login.commands;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public class LoginTabCompleter implements TabCompleter {

	// The subcommands of LoginCommand
	private static final String[] subcommands = { "help", "setspawn", "reload", "version", "checkupdate", "reset",
			"check2" };

	@Override
	public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) {
		List<String> list = new ArrayList<String>();
		if (args.length == 1) {
			for (String s : subcommands) {
				// For example, "re" gives reload and reset, and an empty argument matches all
				// seven names.
				if (s.startsWith(args[0].toLowerCase())) {
					list.add(s);
				}
			}
		}
		return list;
	}
}
