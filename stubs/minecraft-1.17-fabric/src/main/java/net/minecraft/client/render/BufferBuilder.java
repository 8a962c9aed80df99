// Stand-in for Minecraft 1.17 / Fabric (host): only what Bookworm calls.
package net.minecraft.client.render;

import java.util.ArrayList;
import java.util.List;

/** A vertex consumer that keeps every finished vertex, in order. */
public class BufferBuilder implements VertexConsumer {
	/**
	 * Finished vertices are only kept in this list. Unlike the game's BufferBuilder, this needs no
	 * begin() with a draw mode and format, and nothing is uploaded.
	 */
	public final List<Vertex> vertices = new ArrayList<>();
	private Vertex current = new Vertex();

	@Override
	public VertexConsumer vertex(double x, double y, double z) {
		current.x = x;
		current.y = y;
		current.z = z;
		return this;
	}

	@Override
	public VertexConsumer color(int red, int green, int blue, int alpha) {
		current.red = red;
		current.green = green;
		current.blue = blue;
		current.alpha = alpha;
		return this;
	}

	@Override
	public VertexConsumer texture(float u, float v) {
		current.u = u;
		current.v = v;
		return this;
	}

	@Override
	public VertexConsumer overlay(int uv) {
		current.overlay = uv;
		return this;
	}

	@Override
	public VertexConsumer light(int uv) {
		current.light = uv;
		return this;
	}

	@Override
	public VertexConsumer normal(float x, float y, float z) {
		current.normalX = x;
		current.normalY = y;
		current.normalZ = z;
		return this;
	}

	@Override
	public void next() {
		vertices.add(current);
		current = new Vertex();
	}

	public static class Vertex {
		public double x, y, z;
		public int red, green, blue, alpha;
		public float u, v;
		public int overlay, light;
		public float normalX, normalY, normalZ;

		@Override
		public String toString() {
			return String.format("(%.4f, %.4f, %.4f) rgba(%d,%d,%d,%d) uv(%.4f,%.4f) ov=%d light=%d", x, y, z, red, green, blue, alpha, u, v, overlay, light);
		}
	}
}
