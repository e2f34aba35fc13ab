/*
 * Provides static read helpers over the plugin's main configuration, which is fetched again on
 * every call. The String getters turn every & into §, the Minecraft formatting marker, and need
 * the key to exist, because a missing key hands null to replaceAll.
 */
package de.normedex.login.utils;

import de.normedex.login.UltimateLogin;

import java.util.List;

public class ConfigHandler
{
  
  public static String getPrefix() {
    return UltimateLogin.getPlugin().getConfig().getString("Messages.Prefix").replaceAll("&", "§");
  }
  
  public static String get(String file) {
    return UltimateLogin.getPlugin().getConfig().getString(file).replaceAll("&", "§");
  }
  
  public static List<String> getStringList(String file) {
    return UltimateLogin.getPlugin().getConfig().getStringList(file);
  }
  
  public static int getInt(String file) {
    return UltimateLogin.getPlugin().getConfig().getInt(file);
  }
  
  public static boolean getBoolean(String file) {
    return UltimateLogin.getPlugin().getConfig().getBoolean(file);
  }
  
}
