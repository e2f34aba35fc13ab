// Stand-in for the server API.
package org.bukkit.profile;

import java.net.URL;

public interface PlayerTextures {
	URL getSkin();

	void setSkin(URL skinUrl);
}
