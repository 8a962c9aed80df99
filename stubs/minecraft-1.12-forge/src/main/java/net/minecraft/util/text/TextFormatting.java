// Stand-in for Minecraft 1.12 / Forge (host): only what Bookworm calls.
package net.minecraft.util.text;

/** A formatting code: the section sign and its character, put in front of the text it formats. */
public enum TextFormatting {
	RED('c');

	private final String code;

	TextFormatting(char code) {
		this.code = "\u00a7" + code;
	}

	@Override
	public String toString() {
		return code;
	}
}
