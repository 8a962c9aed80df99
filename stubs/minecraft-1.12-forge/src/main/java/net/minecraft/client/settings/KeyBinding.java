// Stand-in for Minecraft 1.12 / Forge (host): only what Bookworm calls.
package net.minecraft.client.settings;

public class KeyBinding {
	private final String description;
	private final String category;
	private int keyCode;

	public KeyBinding(String description, int keyCode, String category) {
		this.description = description;
		this.keyCode = keyCode;
		this.category = category;
	}

	public int getKeyCode() {
		return keyCode;
	}
}
