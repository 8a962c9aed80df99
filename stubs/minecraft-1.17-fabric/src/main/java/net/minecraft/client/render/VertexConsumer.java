// Stand-in for Minecraft 1.17 / Fabric (host): only what Bookworm calls.
package net.minecraft.client.render;

import net.minecraft.util.math.Matrix4f;

/** Takes vertices element by element; next() ends the vertex. */
public interface VertexConsumer {
	VertexConsumer vertex(double x, double y, double z);

	VertexConsumer color(int red, int green, int blue, int alpha);

	VertexConsumer texture(float u, float v);

	VertexConsumer overlay(int uv);

	VertexConsumer light(int uv);

	VertexConsumer normal(float x, float y, float z);

	void next();

	default VertexConsumer color(float red, float green, float blue, float alpha) {
		return color((int) (red * 255.0F), (int) (green * 255.0F), (int) (blue * 255.0F), (int) (alpha * 255.0F));
	}

	/** The position carried through the matrix. */
	default VertexConsumer vertex(Matrix4f matrix, float x, float y, float z) {
		float[] p = matrix.transform(x, y, z, 1.0F);
		return vertex(p[0], p[1], p[2]);
	}

	/** A whole vertex at once, as model parts give them. */
	default void vertex(float x, float y, float z, float red, float green, float blue, float alpha, float u, float v, int overlay, int light, float normalX, float normalY, float normalZ) {
		vertex(x, y, z).color(red, green, blue, alpha).texture(u, v).overlay(overlay).light(light).normal(normalX, normalY, normalZ).next();
	}
}
