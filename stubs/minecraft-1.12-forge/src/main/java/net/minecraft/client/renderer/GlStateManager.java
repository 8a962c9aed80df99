// Stand-in for Minecraft 1.12 / Forge (host): only what Bookworm calls.
package net.minecraft.client.renderer;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The GL state the game keeps: the current colour and the model-view matrix with its stack.
 * Translate, rotate and scale really transform; vertices given to a BufferBuilder go through the
 * current matrix and take the current colour.
 */
public class GlStateManager {
	private static final Deque<double[]> stack = new ArrayDeque<>();
	private static double[] matrix = identity();
	private static final float[] color = {1.0F, 1.0F, 1.0F, 1.0F};

	public static void pushMatrix() {
		stack.push(matrix.clone());
	}

	public static void popMatrix() {
		if (stack.isEmpty()) {
			throw new IllegalStateException("Matrix stack underflow");
		}
		matrix = stack.pop();
	}

	public static void loadIdentity() {
		matrix = identity();
	}

	public static void translate(float x, float y, float z) {
		translate((double) x, y, z);
	}

	public static void translate(double x, double y, double z) {
		multiply(new double[] {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, x, y, z, 1});
	}

	public static void scale(float x, float y, float z) {
		scale((double) x, y, z);
	}

	public static void scale(double x, double y, double z) {
		multiply(new double[] {x, 0, 0, 0, 0, y, 0, 0, 0, 0, z, 0, 0, 0, 0, 1});
	}

	/** Turns by angle degrees about the axis (x, y, z), as glRotate does. */
	public static void rotate(float angle, float x, float y, float z) {
		double length = Math.sqrt(x * x + y * y + z * z);
		double ax = x / length, ay = y / length, az = z / length;
		double c = Math.cos(Math.toRadians(angle)), s = Math.sin(Math.toRadians(angle)), t = 1 - c;
		multiply(new double[] {
				ax * ax * t + c, ay * ax * t + az * s, ax * az * t - ay * s, 0,
				ax * ay * t - az * s, ay * ay * t + c, ay * az * t + ax * s, 0,
				ax * az * t + ay * s, ay * az * t - ax * s, az * az * t + c, 0,
				0, 0, 0, 1});
	}

	public static void color(float red, float green, float blue) {
		color(red, green, blue, 1.0F);
	}

	public static void color(float red, float green, float blue, float alpha) {
		color[0] = red;
		color[1] = green;
		color[2] = blue;
		color[3] = alpha;
	}

	public static void enableColorMaterial() {
	}

	/** The current colour: red, green, blue, alpha. */
	public static float[] getColor() {
		return color.clone();
	}

	/** The point (x, y, z) through the current matrix. */
	public static double[] transform(double x, double y, double z) {
		double[] m = matrix;
		return new double[] {m[0] * x + m[4] * y + m[8] * z + m[12], m[1] * x + m[5] * y + m[9] * z + m[13],
				m[2] * x + m[6] * y + m[10] * z + m[14]};
	}

	private static void multiply(double[] by) {
		double[] result = new double[16];
		for (int col = 0; col < 4; col++) {
			for (int row = 0; row < 4; row++) {
				for (int k = 0; k < 4; k++) {
					result[col * 4 + row] += matrix[k * 4 + row] * by[col * 4 + k];
				}
			}
		}
		matrix = result;
	}

	private static double[] identity() {
		return new double[] {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};
	}
}
