package de.normedex.login.utils;

public class CrackedManager {

	/**
	 * A name is cracked when the account API knows no account of that name.
	 */
	public static boolean isCracked(String name) {
		try {
			return new MojangAPI().getUuid(name) == null;
		} catch (RuntimeException e) {
			// no answer, or an answer without a profile
			return true;
		}
	}

}
