// Stand-in for the server API.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

/**
 * Declares only four of Bukkit's scheduling methods; repeating tasks, cancelling and the rest are
 * absent here.
 */
public interface BukkitScheduler {
	int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay);

	int scheduleAsyncDelayedTask(Plugin plugin, Runnable task, long delay);

	BukkitTask runTask(Plugin plugin, Runnable task);

	BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task);
}
