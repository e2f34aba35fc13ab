package de.normedex.login.utils;

/**
 * A profile as the account API answers it.
 */
public class Profile {

	private String id;

	public String getId() {
		return id;
	}

}
