package de.normedex.login.utils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import com.google.gson.Gson;

public class Util {

	private static final Gson gson = new Gson();
	private static final Util util = new Util();

	public static Gson getGson() {
		return gson;
	}

	public static Util getUtil() {
		return util;
	}

	/**
	 * @return the body of a GET of that url, or null when there is none (an error status or no answer)
	 */
	public String getSource(String url) {
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			return null;
		}
	}

}
