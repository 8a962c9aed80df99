// Stand-in for Minecraft 1.12 / Forge (host): only what Bookworm calls.
package net.minecraftforge.common.config;

/** One option of a config file: its name, its type letter (S text, I whole number) and its value as text. */
public class Property {
	private final String name;
	char type;
	String defaultValue;
	private String value;

	Property(String name, char type, String value, String defaultValue) {
		this.name = name;
		this.type = type;
		this.value = value;
		this.defaultValue = defaultValue;
	}

	public String getName() {
		return name;
	}

	public String getString() {
		return value;
	}

	/** The value as a whole number; the default when the file holds something else. */
	public int getInt() {
		try {
			return Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			return Integer.parseInt(defaultValue);
		}
	}

	public void set(String value) {
		this.value = value;
	}
}
