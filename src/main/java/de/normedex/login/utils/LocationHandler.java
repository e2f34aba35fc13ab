/*
 * Keeps named locations in locations.yml under the inherited location folder, each as World, X, Y,
 * Z, Yaw and Pitch entries under Location.<name>. setLocation writes all six through the inherited
 * get() and saves at once, getLocation rebuilds a Location from them, and exist tests only for the
 * stored world name.
 */
package de.normedex.login.utils;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Location;

/**
 * The twin of PlayerData for named locations: same folder, own file.
 */
public class LocationHandler extends PlayerData
{

    public void setLocation(String name, Location loc) {
    	get().set("Location." + name + ".World", loc.getWorld().getName());
    	get().set("Location." + name + ".X", loc.getX());
    	get().set("Location." + name + ".Y", loc.getY());
    	get().set("Location." + name + ".Z", loc.getZ());
    	get().set("Location." + name + ".Yaw", loc.getYaw());
    	get().set("Location." + name + ".Pitch", loc.getPitch());
		save();
	}

    public Location getLocation(String name) {
    	// Missing keys read as 0, so check exist before calling this.
    	return new Location(Bukkit.getWorld(get().getString("Location." + name + ".World")),
    			get().getDouble("Location." + name + ".X"), get().getDouble("Location." + name + ".Y"),
    			get().getDouble("Location." + name + ".Z"), (float) get().getDouble("Location." + name + ".Yaw"),
    			(float) get().getDouble("Location." + name + ".Pitch"));
	}

    public boolean exist(String name) {
    	if (get().getString("Location." + name + ".World") != null) {
            return true;
          }
		return false;
	}

  @Override
  public File getfile() {
    this.cfile = new File(this.location, "locations.yml");
    return this.cfile;
  }

}
