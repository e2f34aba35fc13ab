// Stand-in for the server API.
package org.bukkit.inventory.meta;

import org.bukkit.profile.PlayerProfile;

public interface SkullMeta extends ItemMeta {
	void setOwnerProfile(PlayerProfile profile);
}
