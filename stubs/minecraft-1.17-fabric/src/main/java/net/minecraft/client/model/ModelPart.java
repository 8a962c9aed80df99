// Stand-in for Minecraft 1.17 / Fabric (host): only what Bookworm calls.
package net.minecraft.client.model;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.render.VertexConsumer;
import net.minecraft.client.util.math.MatrixStack;
import net.minecraft.util.math.Matrix4f;
import net.minecraft.util.math.Vec3f;

/**
 * A part of a model, in pixels (1/16 of a block): a pivot, a rotation about it (radians, applied
 * roll, yaw, pitch), boxes (cuboids) and child parts drawn in its frame.
 */
public class ModelPart {
	public float pivotX, pivotY, pivotZ;
	public float pitch, yaw, roll;
	/** Mirrors the texture of the cuboids added from now on. */
	public boolean mirror;
	public boolean visible = true;
	private float textureWidth, textureHeight;
	private int textureOffsetU, textureOffsetV;
	public final List<Cuboid> cuboids = new ArrayList<>();
	public final List<ModelPart> children = new ArrayList<>();

	public ModelPart(int textureWidth, int textureHeight, int u, int v) {
		setTextureSize(textureWidth, textureHeight);
		setTextureOffset(u, v);
	}

	public ModelPart setTextureSize(int width, int height) {
		textureWidth = width;
		textureHeight = height;
		return this;
	}

	public ModelPart setTextureOffset(int u, int v) {
		textureOffsetU = u;
		textureOffsetV = v;
		return this;
	}

	public void setPivot(float x, float y, float z) {
		pivotX = x;
		pivotY = y;
		pivotZ = z;
	}

	public void addChild(ModelPart part) {
		children.add(part);
	}

	/** A box from (x, y, z) of the given size, grown by extra on every side. */
	public void addCuboid(float x, float y, float z, float sizeX, float sizeY, float sizeZ, float extra) {
		cuboids.add(new Cuboid(textureOffsetU, textureOffsetV, x, y, z, sizeX, sizeY, sizeZ, extra, mirror, textureWidth, textureHeight));
	}

	/** Moves to the pivot and turns by roll, yaw, then pitch. */
	public void rotate(MatrixStack matrices) {
		matrices.translate(pivotX / 16.0F, pivotY / 16.0F, pivotZ / 16.0F);
		if (roll != 0.0F) matrices.multiply(Vec3f.POSITIVE_Z.getRadialQuaternion(roll));
		if (yaw != 0.0F) matrices.multiply(Vec3f.POSITIVE_Y.getRadialQuaternion(yaw));
		if (pitch != 0.0F) matrices.multiply(Vec3f.POSITIVE_X.getRadialQuaternion(pitch));
	}

	public void render(MatrixStack matrices, VertexConsumer vertices, int light, int overlay) {
		render(matrices, vertices, light, overlay, 1.0F, 1.0F, 1.0F, 1.0F);
	}

	public void render(MatrixStack matrices, VertexConsumer vertices, int light, int overlay, float red, float green, float blue, float alpha) {
		if (!visible || cuboids.isEmpty() && children.isEmpty()) return;
		matrices.push();
		rotate(matrices);
		renderCuboids(matrices.peek(), vertices, light, overlay, red, green, blue, alpha);
		for (ModelPart child : children) child.render(matrices, vertices, light, overlay, red, green, blue, alpha);
		matrices.pop();
	}

	/** Emits the four vertices of each face of each cuboid, carried through the entry's matrix. */
	protected void renderCuboids(MatrixStack.Entry entry, VertexConsumer vertices, int light, int overlay, float red, float green, float blue, float alpha) {
		Matrix4f matrix = entry.getModel();
		for (Cuboid cuboid : cuboids) {
			for (Quad quad : cuboid.sides) {
				float[] n = matrix.transform(quad.normal.getX(), quad.normal.getY(), quad.normal.getZ(), 0.0F);
				float len = (float) Math.sqrt(n[0] * n[0] + n[1] * n[1] + n[2] * n[2]);
				if (len > 0.0F) for (int i = 0; i < 3; i++) n[i] /= len;
				for (float[] v : quad.vertices) {
					float[] p = matrix.transform(v[0] / 16.0F, v[1] / 16.0F, v[2] / 16.0F, 1.0F);
					vertices.vertex(p[0], p[1], p[2], red, green, blue, alpha, v[3], v[4], overlay, light, n[0], n[1], n[2]);
				}
			}
		}
	}

	public static class Cuboid {
		public final float minX, minY, minZ, maxX, maxY, maxZ;
		public final boolean mirror;
		/** Down, up, west, north, east, south. */
		public final Quad[] sides;

		public Cuboid(int u, int v, float x, float y, float z, float sizeX, float sizeY, float sizeZ, float extra, boolean mirror, float textureWidth, float textureHeight) {
			this.minX = x;
			this.minY = y;
			this.minZ = z;
			this.maxX = x + sizeX;
			this.maxY = y + sizeY;
			this.maxZ = z + sizeZ;
			this.mirror = mirror;
			float x1 = x - extra, y1 = y - extra, z1 = z - extra, x2 = maxX + extra, y2 = maxY + extra, z2 = maxZ + extra;
			if (mirror) {
				float t = x1;
				x1 = x2;
				x2 = t;
			}
			float[][] c = {{x1, y1, z1}, {x2, y1, z1}, {x2, y2, z1}, {x1, y2, z1}, {x1, y1, z2}, {x2, y1, z2}, {x2, y2, z2}, {x1, y2, z2}};
			// The usual box layout on the texture: top and bottom above, the four sides below.
			float u0 = u, u1 = u + sizeZ, u2 = u1 + sizeX, u3 = u2 + sizeX, u4 = u2 + sizeZ, u5 = u4 + sizeX;
			float v0 = v, v1 = v + sizeZ, v2 = v1 + sizeY;
			float mx = mirror ? -1.0F : 1.0F;
			sides = new Quad[] {
					new Quad(c, new int[] {5, 4, 0, 1}, u1, v0, u2, v1, textureWidth, textureHeight, new Vec3f(0, -1, 0)),
					new Quad(c, new int[] {2, 3, 7, 6}, u2, v1, u3, v0, textureWidth, textureHeight, new Vec3f(0, 1, 0)),
					new Quad(c, new int[] {0, 4, 7, 3}, u0, v1, u1, v2, textureWidth, textureHeight, new Vec3f(-mx, 0, 0)),
					new Quad(c, new int[] {1, 0, 3, 2}, u1, v1, u2, v2, textureWidth, textureHeight, new Vec3f(0, 0, -1)),
					new Quad(c, new int[] {5, 1, 2, 6}, u2, v1, u4, v2, textureWidth, textureHeight, new Vec3f(mx, 0, 0)),
					new Quad(c, new int[] {4, 5, 6, 7}, u4, v1, u5, v2, textureWidth, textureHeight, new Vec3f(0, 0, 1))};
		}
	}

	public static class Quad {
		/** Four vertices, each {x, y, z, u, v}: position in pixels, texture coordinates 0..1. */
		public final float[][] vertices = new float[4][];
		public final Vec3f normal;

		Quad(float[][] corners, int[] at, float uA, float vA, float uB, float vB, float width, float height, Vec3f normal) {
			float[][] uv = {{uB, vA}, {uA, vA}, {uA, vB}, {uB, vB}};
			for (int i = 0; i < 4; i++) {
				float[] p = corners[at[i]];
				vertices[i] = new float[] {p[0], p[1], p[2], uv[i][0] / width, uv[i][1] / height};
			}
			this.normal = normal;
		}
	}
}
