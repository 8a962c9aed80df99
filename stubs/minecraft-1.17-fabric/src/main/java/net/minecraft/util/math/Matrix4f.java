// Stand-in for Minecraft 1.17 / Fabric (host): only what Bookworm calls.
package net.minecraft.util.math;

/** A 4x4 transform acting on column vectors (x, y, z, w). */
public class Matrix4f {
	private final float[] m = new float[16];

	/** The identity. */
	public Matrix4f() {
		loadIdentity();
	}

	public Matrix4f(Matrix4f source) {
		System.arraycopy(source.m, 0, m, 0, 16);
	}

	/** The rotation that the quaternion describes. */
	public Matrix4f(Quaternion q) {
		float x = q.getX(), y = q.getY(), z = q.getZ(), w = q.getW();
		set(0, 0, 1 - 2 * (y * y + z * z)); set(0, 1, 2 * (x * y - z * w)); set(0, 2, 2 * (x * z + y * w));
		set(1, 0, 2 * (x * y + z * w)); set(1, 1, 1 - 2 * (x * x + z * z)); set(1, 2, 2 * (y * z - x * w));
		set(2, 0, 2 * (x * z - y * w)); set(2, 1, 2 * (y * z + x * w)); set(2, 2, 1 - 2 * (x * x + y * y));
		set(3, 3, 1);
	}

	public static Matrix4f translate(float x, float y, float z) {
		Matrix4f t = new Matrix4f();
		t.set(0, 3, x);
		t.set(1, 3, y);
		t.set(2, 3, z);
		return t;
	}

	public static Matrix4f scale(float x, float y, float z) {
		Matrix4f s = new Matrix4f();
		s.set(0, 0, x);
		s.set(1, 1, y);
		s.set(2, 2, z);
		return s;
	}

	public void loadIdentity() {
		java.util.Arrays.fill(m, 0.0F);
		m[0] = m[5] = m[10] = m[15] = 1.0F;
	}

	public float get(int row, int col) {
		return m[row * 4 + col];
	}

	public void set(int row, int col, float value) {
		m[row * 4 + col] = value;
	}

	/** this = this * other: other acts first on a vector. */
	public void multiply(Matrix4f other) {
		float[] r = new float[16];
		for (int i = 0; i < 4; i++)
			for (int j = 0; j < 4; j++)
				for (int k = 0; k < 4; k++)
					r[i * 4 + j] += m[i * 4 + k] * other.m[k * 4 + j];
		System.arraycopy(r, 0, m, 0, 16);
	}

	public void multiply(Quaternion q) {
		multiply(new Matrix4f(q));
	}

	public Matrix4f copy() {
		return new Matrix4f(this);
	}

	/** The vector (x, y, z, w) carried through this matrix. */
	public float[] transform(float x, float y, float z, float w) {
		float[] r = new float[4];
		for (int i = 0; i < 4; i++)
			r[i] = m[i * 4] * x + m[i * 4 + 1] * y + m[i * 4 + 2] * z + m[i * 4 + 3] * w;
		return r;
	}
}
