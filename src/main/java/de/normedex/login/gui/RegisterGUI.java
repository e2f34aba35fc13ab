/*
 * Builds the nine-button inventories shown to a player for login and for registration. Both static
 * methods create a dropper-type inventory, whose 3x3 grid has slots 0 to 8. Each slot gets an item
 * made by SkinManager.getItem from one of the nine string fields, and each item is named from the
 * shared GUI.Item.Displayname config template. The two methods differ only in the config key read
 * for the title. The returned inventory is not opened here; that is left to the caller.
 */
package de.normedex.login.gui;

import de.normedex.login.utils.ConfigHandler;
import de.normedex.login.utils.SkinManager;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Holds the nine item source strings as shared static state, used by both builders.
 */
public class RegisterGUI {
	
	/**
	 * String handed to SkinManager.getItem to build the item for slot 0, labelled 1; number2 to
	 * number9 follow the same pattern for slots 1 to 8. The fields are public, static and not
	 * final, so reassigning one changes the item in both the login and register inventories built
	 * after that.
	 */
	public static String number1 = "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNzFiYzJiY2ZiMmJkMzc1OWU2YjFlODZmYzdhNzk1ODVlMTEyN2RkMzU3ZmMyMDI4OTNmOWRlMjQxYmM5ZTUzMCJ9fX0=\\";
    
    public static String number2 = "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNGNkOWVlZWU4ODM0Njg4ODFkODM4NDhhNDZiZjMwMTI0ODVjMjNmNzU3NTNiOGZiZTg0ODczNDE0MTk4NDcifX19\\";
    
    public static String number3 = "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMWQ0ZWFlMTM5MzM4NjBhNmRmNWU4ZTk1NTY5M2I5NWE4YzNiMTVjMzZiOGI1ODc1MzJhYzA5OTZiYzM3ZTUifX19\\";
    
    public static String number4 = "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZDJlNzhmYjIyNDI0MjMyZGMyN2I4MWZiY2I0N2ZkMjRjMWFjZjc2MDk4NzUzZjJkOWMyODU5ODI4N2RiNSJ9fX0=\\";
    
    public static String number5 = "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNmQ1N2UzYmM4OGE2NTczMGUzMWExNGUzZjQxZTAzOGE1ZWNmMDg5MWE2YzI0MzY0M2I4ZTU0NzZhZTIifX19\\";
    
    public static String number6 = "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMzM0YjM2ZGU3ZDY3OWI4YmJjNzI1NDk5YWRhZWYyNGRjNTE4ZjVhZTIzZTcxNjk4MWUxZGNjNmIyNzIwYWIifX19\\";
    
    public static String number7 = "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNmRiNmViMjVkMWZhYWJlMzBjZjQ0NGRjNjMzYjU4MzI0NzVlMzgwOTZiN2UyNDAyYTNlYzQ3NmRkN2I5In19fQ==\\";
    
    public static String number8 = "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNTkxOTQ5NzNhM2YxN2JkYTk5NzhlZDYyNzMzODM5OTcyMjI3NzRiNDU0Mzg2YzgzMTljMDRmMWY0Zjc0YzJiNSJ9fX0=\\";
    
    public static String number9 = "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZTY3Y2FmNzU5MWIzOGUxMjVhODAxN2Q1OGNmYzY0MzNiZmFmODRjZDQ5OWQ3OTRmNDFkMTBiZmYyZTViODQwIn19fQ==\\";
	
    
    
    
    
	/**
	 * Builds a fresh login inventory on each call; nothing is cached, so every call runs
	 * SkinManager.getItem nine times. The five part strings are appended in order with no
	 * separator after the GUI.Login text: with parts "4", "2", "", "", "" and a title of "Code: ",
	 * the title becomes "Code: 42".
	 */
	public static Inventory getLogin(Player player, String part1, String part2, String part3, String part4, String part5) {
    	
    	// A null owner means the inventory is not tied to any block or entity holder; the title
    	// text has & already turned into § by ConfigHandler.get.
    	Inventory inv = Bukkit.createInventory(null, InventoryType.DROPPER, ConfigHandler.get("GUI.Login") + part1+part2+part3+part4+part5);
    	

        // One SkinManager instance serves all nine items of this inventory.
        SkinManager s = new SkinManager();
        
        ItemStack item1 = s.getItem(RegisterGUI.number1);
        // getItemMeta returns a copy, so the name set on it only reaches the stack through the
        // setItemMeta call two lines below; without that call the item keeps no custom name.
        ItemMeta meta1 = item1.getItemMeta();
        // replaceAll reads "<number>" as a regex, which matches only that literal text, so a
        // template "&eKey <number>" turns into "§eKey 1" and a template without the placeholder
        // gives the same name to all nine items.
        meta1.setDisplayName(ConfigHandler.get("GUI.Item.Displayname").replaceAll("<number>", "1"));
        item1.setItemMeta(meta1);
        // The slot index is the button number minus one, so slot 0 holds 1 and slot 8 holds 9;
        // turning a clicked slot back into its button number means adding one.
        inv.setItem(0, item1);

        ItemStack item2 = s.getItem(RegisterGUI.number2);
        ItemMeta meta2 = item2.getItemMeta();
        meta2.setDisplayName(ConfigHandler.get("GUI.Item.Displayname").replaceAll("<number>", "2"));
        item2.setItemMeta(meta2);
        inv.setItem(1, item2);

        ItemStack item3 = s.getItem(RegisterGUI.number3);
        ItemMeta meta3 = item3.getItemMeta();
        meta3.setDisplayName(ConfigHandler.get("GUI.Item.Displayname").replaceAll("<number>", "3"));
        item3.setItemMeta(meta3);
        inv.setItem(2, item3);

        ItemStack item4 = s.getItem(RegisterGUI.number4);
        ItemMeta meta4 = item4.getItemMeta();
        meta4.setDisplayName(ConfigHandler.get("GUI.Item.Displayname").replaceAll("<number>", "4"));
        item4.setItemMeta(meta4);
        inv.setItem(3, item4);

        ItemStack item5 = s.getItem(RegisterGUI.number5);
        ItemMeta meta5 = item5.getItemMeta();
        meta5.setDisplayName(ConfigHandler.get("GUI.Item.Displayname").replaceAll("<number>", "5"));
        item5.setItemMeta(meta5);
        inv.setItem(4, item5);

        ItemStack item6 = s.getItem(RegisterGUI.number6);
        ItemMeta meta6 = item6.getItemMeta();
        meta6.setDisplayName(ConfigHandler.get("GUI.Item.Displayname").replaceAll("<number>", "6"));
        item6.setItemMeta(meta6);
        inv.setItem(5, item6);

        ItemStack item7 = s.getItem(RegisterGUI.number7);
        ItemMeta meta7 = item7.getItemMeta();
        meta7.setDisplayName(ConfigHandler.get("GUI.Item.Displayname").replaceAll("<number>", "7"));
        item7.setItemMeta(meta7);
        inv.setItem(6, item7);

        ItemStack item8 = s.getItem(RegisterGUI.number8);
        ItemMeta meta8 = item8.getItemMeta();
        meta8.setDisplayName(ConfigHandler.get("GUI.Item.Displayname").replaceAll("<number>", "8"));
        item8.setItemMeta(meta8);
        inv.setItem(7, item8);

        ItemStack item9 = s.getItem(RegisterGUI.number9);
        ItemMeta meta9 = item9.getItemMeta();
        meta9.setDisplayName(ConfigHandler.get("GUI.Item.Displayname").replaceAll("<number>", "9"));
        item9.setItemMeta(meta9);
        inv.setItem(8, item9);
    
    	return inv;
    	
    }
	
	
	
	
	
	/**
	 * Mirrors getLogin item for item, with only the title key GUI.Register differing, so a change
	 * to the slot layout or item names has to be made in both methods to keep the two inventories
	 * matching.
	 */
	public static Inventory getRegister(Player player, String part1, String part2, String part3, String part4, String part5) {
   	
    	// Register title: the GUI.Register config text followed by the five parts joined without
    	// separators, for example "Set: " plus "7", "3", "", "", "" gives "Set: 73".
    	Inventory inv = Bukkit.createInventory(null, InventoryType.DROPPER, ConfigHandler.get("GUI.Register") + part1+part2+part3+part4+part5);
    	

        SkinManager s = new SkinManager();
        
        ItemStack item1 = s.getItem(RegisterGUI.number1);
        ItemMeta meta1 = item1.getItemMeta();
        // Same naming as in the login inventory, so button 1 looks identical in both screens.
        meta1.setDisplayName(ConfigHandler.get("GUI.Item.Displayname").replaceAll("<number>", "1"));
        item1.setItemMeta(meta1);
        inv.setItem(0, item1);

        ItemStack item2 = s.getItem(RegisterGUI.number2);
        ItemMeta meta2 = item2.getItemMeta();
        meta2.setDisplayName(ConfigHandler.get("GUI.Item.Displayname").replaceAll("<number>", "2"));
        item2.setItemMeta(meta2);
        inv.setItem(1, item2);

        ItemStack item3 = s.getItem(RegisterGUI.number3);
        ItemMeta meta3 = item3.getItemMeta();
        meta3.setDisplayName(ConfigHandler.get("GUI.Item.Displayname").replaceAll("<number>", "3"));
        item3.setItemMeta(meta3);
        inv.setItem(2, item3);

        ItemStack item4 = s.getItem(RegisterGUI.number4);
        ItemMeta meta4 = item4.getItemMeta();
        meta4.setDisplayName(ConfigHandler.get("GUI.Item.Displayname").replaceAll("<number>", "4"));
        item4.setItemMeta(meta4);
        inv.setItem(3, item4);

        ItemStack item5 = s.getItem(RegisterGUI.number5);
        ItemMeta meta5 = item5.getItemMeta();
        meta5.setDisplayName(ConfigHandler.get("GUI.Item.Displayname").replaceAll("<number>", "5"));
        item5.setItemMeta(meta5);
        inv.setItem(4, item5);

        ItemStack item6 = s.getItem(RegisterGUI.number6);
        ItemMeta meta6 = item6.getItemMeta();
        meta6.setDisplayName(ConfigHandler.get("GUI.Item.Displayname").replaceAll("<number>", "6"));
        item6.setItemMeta(meta6);
        inv.setItem(5, item6);

        ItemStack item7 = s.getItem(RegisterGUI.number7);
        ItemMeta meta7 = item7.getItemMeta();
        meta7.setDisplayName(ConfigHandler.get("GUI.Item.Displayname").replaceAll("<number>", "7"));
        item7.setItemMeta(meta7);
        inv.setItem(6, item7);

        ItemStack item8 = s.getItem(RegisterGUI.number8);
        ItemMeta meta8 = item8.getItemMeta();
        meta8.setDisplayName(ConfigHandler.get("GUI.Item.Displayname").replaceAll("<number>", "8"));
        item8.setItemMeta(meta8);
        inv.setItem(7, item8);

        ItemStack item9 = s.getItem(RegisterGUI.number9);
        ItemMeta meta9 = item9.getItemMeta();
        meta9.setDisplayName(ConfigHandler.get("GUI.Item.Displayname").replaceAll("<number>", "9"));
        item9.setItemMeta(meta9);
        inv.setItem(8, item9);
    
    	return inv;
    	
    }
	
	
	
}
