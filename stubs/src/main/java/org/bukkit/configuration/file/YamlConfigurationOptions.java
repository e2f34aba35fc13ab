// Stand-in for the server API.
package org.bukkit.configuration.file;

public class YamlConfigurationOptions {
	private String header;

	public String header() {
		return header;
	}

	public YamlConfigurationOptions header(String header) {
		this.header = header;
		return this;
	}

	/** Defaults are always copied here: addDefault sets each value that is not set yet. */
	public YamlConfigurationOptions copyDefaults(boolean copyDefaults) {
		return this;
	}
}
