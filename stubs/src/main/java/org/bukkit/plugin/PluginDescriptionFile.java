// Stand-in for the server API.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;
import java.util.Objects;

import org.yaml.snakeyaml.Yaml;

/** What a plugin.yml says. */
public final class PluginDescriptionFile {
	private final Map<String, Object> map;

	/**
	 * Nothing is checked here; Bukkit rejects a description without name, version or main.
	 */
	public PluginDescriptionFile(InputStream stream) {
		map = new Yaml().load(stream);
	}

	private String get(String key) {
		return Objects.toString(map.get(key), null);
	}

	public String getName() {
		return get("name");
	}

	public String getVersion() {
		return get("version");
	}

	public String getMain() {
		return get("main");
	}

	public String getAPIVersion() {
		return get("api-version");
	}

	@SuppressWarnings("unchecked")
	public Map<String, Map<String, Object>> getCommands() {
		return (Map<String, Map<String, Object>>) map.getOrDefault("commands", Map.of());
	}
}
