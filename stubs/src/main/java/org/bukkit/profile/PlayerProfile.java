// Stand-in for the server API.
package org.bukkit.profile;

public interface PlayerProfile {
	PlayerTextures getTextures();

	void setTextures(PlayerTextures textures);
}
