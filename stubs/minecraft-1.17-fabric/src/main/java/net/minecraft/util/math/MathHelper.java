// Stand-in for Minecraft 1.17 / Fabric (host): only what Bookworm calls.
package net.minecraft.util.math;

public final class MathHelper {
	private MathHelper() {
	}

	public static float sqrt(float value) {
		return (float) Math.sqrt(value);
	}

	public static float fastInverseSqrt(float x) {
		return (float) (1.0 / Math.sqrt(x));
	}

	/** The angle brought into [-180, 180). */
	public static float wrapDegrees(float degrees) {
		float f = degrees % 360.0F;
		if (f >= 180.0F) f -= 360.0F;
		if (f < -180.0F) f += 360.0F;
		return f;
	}

	public static float lerp(float delta, float start, float end) {
		return start + delta * (end - start);
	}

	public static double lerp(double delta, double start, double end) {
		return start + delta * (end - start);
	}

	/** Lerps along the shorter way round the circle. */
	public static float lerpAngleDegrees(float delta, float start, float end) {
		return start + delta * wrapDegrees(end - start);
	}

	/** Delta clamped to [0, 1]: start below 0, end from 1 on. */
	public static float clampedLerp(float start, float end, float delta) {
		return delta < 0.0F ? start : delta >= 1.0F ? end : lerp(delta, start, end);
	}

	public static double clampedLerp(double start, double end, double delta) {
		return delta < 0.0 ? start : delta >= 1.0 ? end : lerp(delta, start, end);
	}
}
