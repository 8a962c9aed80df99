// Stand-in for Minecraft 1.12 / Forge (host): only what Bookworm calls.
package net.minecraft.util.text;

public interface ITextComponent {
	/** The text with any formatting codes it holds. */
	String getUnformattedText();
}
