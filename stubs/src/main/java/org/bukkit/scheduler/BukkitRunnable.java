// Stand-in for the server API.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
	public BukkitTask runTaskAsynchronously(Plugin plugin) {
		// Unlike Bukkit's BukkitRunnable, this stub does not check whether the runnable is already
		// scheduled, a case Bukkit rejects with an IllegalStateException.
		return Bukkit.getScheduler().runTaskAsynchronously(plugin, this);
	}
}
