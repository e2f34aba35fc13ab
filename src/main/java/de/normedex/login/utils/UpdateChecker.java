/*
 * Asks a SpigotMC endpoint for the plugin's newest version string and builds a message for
 * players. The constructor records the running version, builds the URL from the project id and
 * starts the first check at once. The check runs as a Bukkit async task and writes newVersion and
 * update, which getUpdateMessage reads from another thread, so these fields are volatile.
 */
package de.normedex.login.utils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class UpdateChecker {
	
    private JavaPlugin plugin;
    private int project;
    private URL url;

    /**
     * Becomes false on a malformed URL or on any failed check. After that, check() returns at
     * once, so a single failure stops all later checks.
     */
    private volatile boolean setup = true;
    private volatile boolean update;

    private volatile String version, newVersion;

    /**
     * @return Update message for players
     */
    public String getUpdateMessage() {
        // Stays false until the async check has finished, so a call made earlier gets the
        // no-update text.
        if(update)
            return "New version found! You are currently running version " + version + ", version " + newVersion + " is ready to be downloaded on " + getResourceURL();
        return "I couldn't find an update for UltimateLogin! :)";
    }

    /**
     * @param plugin  Plugin to check
     * @param project Project id
     */
    public UpdateChecker(JavaPlugin plugin, int project) {
        this.plugin = plugin;
        this.project = project;
        this.version = plugin.getDescription().getVersion();

        try {
            this.url = new URL("https://api.spigotmc.org/legacy/update.php?resource=" + project);

            check();
        } catch (MalformedURLException exception) {
            this.setup = false;
            
            exception.printStackTrace();
        }
    }

    /**
     * @return URL to resource
     */
    public String getResourceURL() {
        return "https://www.spigotmc.org/resources/ultimatelogin.83611/";
    }

    /**
     * Checks for update
     */
    public void check() {
        if(!setup)
            return;

        new BukkitRunnable() {
            public void run() {
                try {
                    URLConnection connection = url.openConnection();

                    try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
                        newVersion = reader.readLine();
                    }

                    // Compares plain strings: running 1.2 against a remote 1.3 sets update, but so
                    // would any remote value that differs, including a lower one.
                    update = !version.equals(newVersion);
                } catch (Exception exception) {
                    exception.printStackTrace();

                    setup = false;
                }
            }
        }.runTaskAsynchronously(plugin);
    }
}
