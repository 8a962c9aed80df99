// Stand-in for Minecraft 1.12 / Forge (host): only what Bookworm calls.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws text, six pixels a character. It keeps every text it was asked to draw, with its place and
 * colour, so what a screen shows can be read back; the host clears it at the start of each frame.
 */
public class FontRenderer {
	public int FONT_HEIGHT = 9;
	public final List<Drawn> drawn = new ArrayList<>();

	/** One drawn text. */
	public record Drawn(String text, int x, int y, int color) {
	}

	public int drawString(String text, int x, int y, int color) {
		drawn.add(new Drawn(text, x, y, color));
		return x + getStringWidth(text);
	}

	public int drawStringWithShadow(String text, float x, float y, int color) {
		return drawString(text, (int) x, (int) y, color);
	}

	/** The width of the text without its formatting codes. */
	public int getStringWidth(String text) {
		return text == null ? 0 : text.replaceAll("\u00a7.", "").length() * 6;
	}
}
