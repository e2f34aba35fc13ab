package de.normedex.login.utils;

import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.profile.PlayerProfile;
import org.bukkit.profile.PlayerTextures;

import com.google.gson.JsonParser;

public class SkinManager {

	/**
	 * @param texture base64 JSON holding textures.SKIN.url
	 * @return a player head wearing that skin
	 */
	public ItemStack getItem(String texture) {
		ItemStack item = new ItemStack(Material.PLAYER_HEAD);
		SkullMeta meta = (SkullMeta) item.getItemMeta();
		PlayerProfile profile = Bukkit.createPlayerProfile(UUID.randomUUID());
		PlayerTextures textures = profile.getTextures();
		// The MIME decoder skips characters outside base64, such as the backslash the values end in.
		String json = new String(Base64.getMimeDecoder().decode(texture), StandardCharsets.UTF_8);
		try {
			textures.setSkin(new URL(JsonParser.parseString(json).getAsJsonObject().getAsJsonObject("textures")
					.getAsJsonObject("SKIN").get("url").getAsString()));
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		profile.setTextures(textures);
		meta.setOwnerProfile(profile);
		item.setItemMeta(meta);
		return item;
	}

}
