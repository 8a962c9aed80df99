// Stand-in for Minecraft 1.12 / Forge (host): only what Bookworm calls.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.vertex.VertexFormat;

/**
 * Takes vertices: each keeps its position through the current GL matrix, its texture u and v and
 * the current colour. It keeps every vertex given since its last reset; the host resets it at the
 * start of each frame.
 */
public class BufferBuilder {
	/** Each vertex: x, y, z (transformed), u, v, red, green, blue, alpha. */
	public final List<float[]> vertices = new ArrayList<>();
	private float[] vertex;

	public void begin(int glMode, VertexFormat format) {
	}

	public BufferBuilder pos(double x, double y, double z) {
		double[] p = GlStateManager.transform(x, y, z);
		float[] c = GlStateManager.getColor();
		vertex = new float[] {(float) p[0], (float) p[1], (float) p[2], 0, 0, c[0], c[1], c[2], c[3]};
		return this;
	}

	public BufferBuilder tex(double u, double v) {
		vertex[3] = (float) u;
		vertex[4] = (float) v;
		return this;
	}

	public void endVertex() {
		vertices.add(vertex);
	}

	public int getVertexCount() {
		return vertices.size();
	}

	public void reset() {
		vertices.clear();
	}
}
