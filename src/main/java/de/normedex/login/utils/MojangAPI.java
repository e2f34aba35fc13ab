/*
 * Looks up player profiles over HTTPS from public Mojang endpoints. Each response body is fetched
 * through Util's getSource and parsed with Gson into a Profile.
 */
package de.normedex.login.utils;

import java.util.UUID;

public class MojangAPI
{
    
    public Profile getProfile(UUID uuid) {
        return Util.getGson().fromJson(
                Util.getUtil().getSource("https://sessionserver.mojang.com/session/minecraft/profile/" + trimUuid(uuid)),
                Profile.class
        );
    }
    
    /**
     * Makes two requests: one to turn the name into an id through getUuid, then one to fetch the
     * profile for that id.
     */
    public Profile getProfile(String name) {
        return Util.getGson().fromJson(
                Util.getUtil().getSource("https://sessionserver.mojang.com/session/minecraft/profile/" + getUuid(name)),
                Profile.class
        );
    }
    
    public String getUuid(String name) {
        return Util.getGson().fromJson(
                Util.getUtil().getSource("https://api.mojang.com/users/profiles/minecraft/" + name),
                Profile.class
        ).getId();
    }
    
    /**
     * Removes the dashes, turning the 36-character UUID text into the 32 characters the profile
     * URL uses.
     */
    private String trimUuid(UUID uuid) {
        return uuid.toString().replaceAll("\\-", "");
    }

}
