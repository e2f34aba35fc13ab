// Stand-in for the server API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Values in nested maps, addressed by dotted paths. */
public abstract class FileConfiguration {
	protected Map<String, Object> root = new LinkedHashMap<>();

	private Object value(String path) {
		Object node = root;
		for (String key : path.split("\\.")) {
			node = node instanceof Map<?, ?> map ? map.get(key) : null;
		}
		return node;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> node = root;
		for (int i = 0; i < keys.length - 1; i++) {
			node = (Map<String, Object>) node.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
		}
		if (value == null) {
			node.remove(keys[keys.length - 1]);
		} else {
			node.put(keys[keys.length - 1], value);
		}
	}

	public boolean isSet(String path) {
		return value(path) != null;
	}

	/**
	 * Unlike Bukkit, which keeps defaults in a separate section, this writes the value into the
	 * configuration itself, so it is saved and counts as set.
	 */
	public void addDefault(String path, Object value) {
		if (!isSet(path)) {
			set(path, value);
		}
	}

	public String getString(String path) {
		Object value = value(path);
		return value == null ? null : value.toString();
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		if (value(path) instanceof List<?> values) {
			values.forEach(value -> list.add(String.valueOf(value)));
		}
		return list;
	}

	public int getInt(String path) {
		return value(path) instanceof Number number ? number.intValue() : 0;
	}

	public double getDouble(String path) {
		return value(path) instanceof Number number ? number.doubleValue() : 0;
	}

	public boolean getBoolean(String path) {
		return getBoolean(path, false);
	}

	public boolean getBoolean(String path, boolean def) {
		return value(path) instanceof Boolean bool ? bool : def;
	}

	public abstract String saveToString();

	public void save(File file) throws IOException {
		file.getAbsoluteFile().getParentFile().mkdirs();
		Files.writeString(file.toPath(), saveToString());
	}
}
