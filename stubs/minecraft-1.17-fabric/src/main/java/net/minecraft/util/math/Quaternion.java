// Stand-in for Minecraft 1.17 / Fabric (host): only what Bookworm calls.
package net.minecraft.util.math;

/** A rotation, as a unit quaternion (x, y, z, w). */
public class Quaternion {
	private final float x, y, z, w;

	public Quaternion(float x, float y, float z, float w) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.w = w;
	}

	public Quaternion(Vec3f axis, float angle, boolean degrees) {
		double half = (degrees ? Math.toRadians(angle) : angle) / 2.0;
		float s = (float) Math.sin(half);
		x = axis.getX() * s;
		y = axis.getY() * s;
		z = axis.getZ() * s;
		w = (float) Math.cos(half);
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public float getZ() {
		return z;
	}

	public float getW() {
		return w;
	}
}
