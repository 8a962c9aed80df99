// Stand-in for Minecraft 1.12 / Forge (host): only what Bookworm calls.
package net.minecraftforge.common.config;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.client.Minecraft;

/**
 * A Forge config file: categories (lower-cased) holding options written as
 * {@code S:"name"=value}. A relative file lies in the game directory, the game's working
 * directory.
 */
public class Configuration {
	private final File file;
	private final Map<String, Map<String, Property>> categories = new TreeMap<>();

	public Configuration(File file) {
		this.file = file;
	}

	public File getConfigFile() {
		// Resolves a relative path against the game directory; Forge hands back the file exactly
		// as it was given.
		return file.isAbsolute() ? file : new File(Minecraft.getMinecraft().mcDataDir, file.getPath());
	}

	/** Reads the file, when there is one, replacing what this held. */
	public void load() {
		categories.clear();
		File f = getConfigFile();
		// A missing file is left uncreated here; Forge makes it and its folders when loading.
		if (!f.isFile()) {
			return;
		}
		try {
			String category = null;
			for (String raw : Files.readAllLines(f.toPath(), StandardCharsets.UTF_8)) {
				String line = raw.trim();
				if (line.isEmpty() || line.startsWith("#")) {
					continue;
				}
				if (line.endsWith("{")) {
					category = unquote(line.substring(0, line.length() - 1).trim()).toLowerCase(Locale.ENGLISH);
				} else if (line.equals("}")) {
					// A closing brace leaves every category, so nested categories are not kept,
					// unlike Forge.
					category = null;
				} else if (category != null && line.length() > 2 && line.charAt(1) == ':') {
					String rest = line.substring(2);
					int eq = rest.startsWith("\"") ? rest.indexOf('=', rest.indexOf('"', 1)) : rest.indexOf('=');
					if (eq > 0) {
						String name = unquote(rest.substring(0, eq).trim());
						String value = rest.substring(eq + 1);
						category(category).put(name, new Property(name, line.charAt(0), value, value));
					}
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public Property get(String category, String key, String defaultValue) {
		return get(category, key, defaultValue, 'S');
	}

	public Property get(String category, String key, int defaultValue) {
		// A loaded value that is not a number is kept; Forge puts back the default.
		return get(category, key, Integer.toString(defaultValue), 'I');
	}

	/** The option with its loaded value, or with the default when the file had none. */
	private Property get(String category, String key, String defaultValue, char type) {
		Map<String, Property> options = category(category.toLowerCase(Locale.ENGLISH));
		Property property = options.computeIfAbsent(key, k -> new Property(key, type, defaultValue, defaultValue));
		property.type = type;
		property.defaultValue = defaultValue;
		return property;
	}

	/** Writes every category and option to the file, making its folders. */
	public void save() {
		List<String> lines = new ArrayList<>();
		lines.add("# Configuration file");
		lines.add("");
		categories.forEach((category, options) -> {
			lines.add(quote(category) + " {");
			options.values().forEach(p -> lines.add("    " + p.type + ":" + quote(p.getName()) + "=" + p.getString()));
			lines.add("}");
			lines.add("");
		});
		File f = getConfigFile();
		try {
			if (f.getParentFile() != null) {
				Files.createDirectories(f.getParentFile().toPath());
			}
			Files.write(f.toPath(), lines, StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private Map<String, Property> category(String name) {
		return categories.computeIfAbsent(name, c -> new LinkedHashMap<>());
	}

	private static String quote(String name) {
		return name.matches("[A-Za-z0-9_.-]+") ? name : "\"" + name + "\"";
	}

	private static String unquote(String name) {
		return name.length() > 1 && name.startsWith("\"") && name.endsWith("\"") ? name.substring(1, name.length() - 1) : name;
	}
}
