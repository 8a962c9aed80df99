// Stand-in for Minecraft 1.17 / Fabric (host): only what Bookworm calls.
package net.minecraft.util.math;

public class Vec3f {
	public static final Vec3f POSITIVE_X = new Vec3f(1.0F, 0.0F, 0.0F);
	public static final Vec3f POSITIVE_Y = new Vec3f(0.0F, 1.0F, 0.0F);
	public static final Vec3f POSITIVE_Z = new Vec3f(0.0F, 0.0F, 1.0F);
	private final float x, y, z;

	public Vec3f(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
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

	/** A turn about this axis by the angle in degrees. */
	public Quaternion getDegreesQuaternion(float angle) {
		return new Quaternion(this, angle, true);
	}

	/** A turn about this axis by the angle in radians. */
	public Quaternion getRadialQuaternion(float angle) {
		return new Quaternion(this, angle, false);
	}

	@Override
	public String toString() {
		return "[" + x + ", " + y + ", " + z + "]";
	}
}
