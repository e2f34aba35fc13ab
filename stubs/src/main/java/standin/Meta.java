// Stand-in for the server's item meta: a display name and, for heads, the owner's profile.
package standin;

import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.profile.PlayerProfile;

public class Meta implements SkullMeta {
	private String displayName;
	public PlayerProfile ownerProfile;

	@Override
	public String getDisplayName() {
		return displayName;
	}

	@Override
	public void setDisplayName(String name) {
		displayName = name;
	}

	@Override
	public void setOwnerProfile(PlayerProfile profile) {
		ownerProfile = profile;
	}
}
