// Stand-in for the server's player profile and its textures.
package standin;

import java.net.URL;

import org.bukkit.profile.PlayerProfile;
import org.bukkit.profile.PlayerTextures;

public class Profile implements PlayerProfile, PlayerTextures {
	private URL skin;

	/** A copy, as the server hands out: changes count once they are set back with setTextures. */
	@Override
	public PlayerTextures getTextures() {
		Profile textures = new Profile();
		textures.skin = skin;
		return textures;
	}

	@Override
	public void setTextures(PlayerTextures textures) {
		skin = textures.getSkin();
	}

	@Override
	public URL getSkin() {
		return skin;
	}

	@Override
	public void setSkin(URL skin) {
		this.skin = skin;
	}
}
