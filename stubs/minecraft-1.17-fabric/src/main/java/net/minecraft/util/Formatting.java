// Stand-in for Minecraft 1.17 / Fabric (host): only what Bookworm calls.
package net.minecraft.util;

import java.util.regex.Pattern;

/** Chat formatting codes ("\u00a7" followed by one code character). */
public final class Formatting {
	private static final Pattern CODE = Pattern.compile("(?i)\u00a7[0-9A-FK-OR]");

	private Formatting() {
	}

	/** The text without its formatting codes; null stays null. */
	public static String strip(String text) {
		return text == null ? null : CODE.matcher(text).replaceAll("");
	}
}
