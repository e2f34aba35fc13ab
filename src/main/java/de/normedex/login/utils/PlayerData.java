/*
 * Keeps login records in a YAML file named data.yml, inside the folder given by the Plugin.Save_In
 * config value. create() or load() must run first, because config stays null until one of them
 * loads the file. Every setter then changes the in-memory copy and writes it back through save().
 * Each account is stored under Login twice: by UUID with password and name, and by name with the
 * UUID, so lookups can start from either key.
 */
package de.normedex.login.utils;

import de.normedex.login.UltimateLogin;

import java.io.File;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class PlayerData
{
    public File cfile;
    public FileConfiguration config;
    /**
     * Read once when the object is built, so a later change to the config value does not move an
     * existing instance's file.
     */
    public String location = ConfigHandler.get("Plugin.Save_In");
    public UltimateLogin plugin = UltimateLogin.getPlugin();
  
    
    public void createPlayer(String uuid, String pName, String Pass) {
    	get().set("Login." + uuid + ".Password", Pass);
    	get().set("Login." + uuid + ".Name", pName);
    	get().set("Login." + pName + ".UUID", uuid + "");
		save();
	}
    
    
    public boolean existplayer(UUID p) {
    	if (get().getString("Login." + p + ".Password" )  != null) {
            return true;
          }
		return false;
	}
    
    public String getPassword(String p) {
    	return get().getString("Login." + p + ".Password" );
	}
    
    
    public boolean existplayerByName(String name) {
    	if (get().getString("Login." + name + ".Password" )  != null) {
            return true;
          }
		return false;
	}
    
    
    
    
    public void resetPassword(String uuid, String name) {
		
    	// Setting a value to null removes the key in a Bukkit configuration, so the Password entry
    	// disappears and existplayer then returns false for that UUID.
    	createPlayer(uuid, name,null);
		
	}



	
    
    
    public void setpointsofjobwithid(UUID uuid, String job, int jobid, int points) {
		get().set("Job." + uuid + ".Job." + jobid + ".Points", points);
		 save();
	}
	
	public String getUUIDByName(String name) {
    	
		return get().getString("Login." + name + ".UUID");
		
	}

	public void create() {
    if ((getfile() != null) && 
      (!this.plugin.getDataFolder().exists()))
    {
      this.plugin.getDataFolder().mkdir();
    }
    if (!getfile().exists()) {
      try {
        getfile().createNewFile();
      }
      catch (Exception e) {
        Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "Error creating " + getfile().getName() + "!  - " + e.getMessage());
      }
    }
    
    // Uses the cfile set by the getfile() calls above; this runs even if createNewFile failed, and
    // loading a missing file gives an empty configuration.
    this.config = YamlConfiguration.loadConfiguration(this.cfile);
  }
  
  public File getfile() {
    // Builds a new File on each call and stores it in cfile as a side effect, which create() and
    // load() read right after calling this.
    this.cfile = new File(this.location, "data.yml");
    if (this.cfile != null) {
      return this.cfile;
    }
    return null;
  }
  
  public void load()
  {
    if (getfile() != null)
    {
      this.config = YamlConfiguration.loadConfiguration(this.cfile);
    }
    else {
      Bukkit.broadcastMessage(ChatColor.RED + "File does not exsist.  Cannot load file.");
    }
  }
  
  public FileConfiguration get()
  {
    return this.config;
  }
  
  public void save() {
    try {
      this.config.save(getfile());
    }
    catch (Exception e) {
      // A failed save is only reported to the console; the in-memory data stays as it was and is
      // not written again until the next save() call.
      Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "Error saving " + getfile().getName() + "!");
    }
  }

	
}
