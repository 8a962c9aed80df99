// Stand-in for Minecraft 1.12 / Forge (host): only what Bookworm calls.
package net.minecraft.util.math;

public class MathHelper {
	/** lower + (upper - lower) * slide, with slide held to 0..1. */
	public static double clampedLerp(double lower, double upper, double slide) {
		if (slide < 0.0D) {
			return lower;
		}
		return slide > 1.0D ? upper : lower + (upper - lower) * slide;
	}
}
