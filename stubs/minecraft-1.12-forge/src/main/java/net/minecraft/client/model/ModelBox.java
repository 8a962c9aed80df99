// Stand-in for Minecraft 1.12 / Forge (host): only what Bookworm calls.
package net.minecraft.client.model;

import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import org.lwjgl.opengl.GL11;

/** A textured box: six faces laid out on the texture from its offset, as the skin layout has them. */
public class ModelBox {
	public final float posX1, posY1, posZ1, posX2, posY2, posZ2;
	private final float[][] faces;

	public ModelBox(ModelRenderer renderer, int texU, int texV, float x, float y, float z, int dx, int dy, int dz, float delta) {
		posX1 = x - delta;
		posY1 = y - delta;
		posZ1 = z - delta;
		posX2 = x + dx + delta;
		posY2 = y + dy + delta;
		posZ2 = z + dz + delta;
		float u = texU, v = texV, w = renderer.textureWidth, h = renderer.textureHeight;
		// each face: four corners (x, y, z) then its texture rectangle u1, v1, u2, v2
		faces = new float[][] {
				face(posX2, posY1, posZ1, posX2, posY2, posZ2, 1, u + dz + dx, v + dz, u + dz + dx + dz, v + dz + dy, w, h),
				face(posX1, posY1, posZ1, posX1, posY2, posZ2, 1, u, v + dz, u + dz, v + dz + dy, w, h),
				face(posX1, posY1, posZ1, posX2, posY1, posZ2, 2, u + dz, v, u + dz + dx, v + dz, w, h),
				face(posX1, posY2, posZ1, posX2, posY2, posZ2, 2, u + dz + dx, v, u + dz + dx + dx, v + dz, w, h),
				face(posX1, posY1, posZ1, posX2, posY2, posZ1, 3, u + dz, v + dz, u + dz + dx, v + dz + dy, w, h),
				face(posX1, posY1, posZ2, posX2, posY2, posZ2, 3, u + dz + dx + dz, v + dz, u + dz + dx + dz + dx, v + dz + dy, w, h)};
	}

	/** A flat face between two corners; flat is the axis it lies across (1 x, 2 y, 3 z). */
	private static float[] face(float x1, float y1, float z1, float x2, float y2, float z2, int flat, float u1, float v1, float u2,
			float v2, float w, float h) {
		float[] f = flat == 1 ? new float[] {x1, y1, z1, x1, y1, z2, x1, y2, z2, x1, y2, z1}
				: flat == 2 ? new float[] {x1, y1, z1, x2, y1, z1, x2, y1, z2, x1, y1, z2}
				: new float[] {x1, y1, z1, x2, y1, z1, x2, y2, z1, x1, y2, z1};
		float[] out = new float[16];
		System.arraycopy(f, 0, out, 0, 12);
		out[12] = u1 / w;
		out[13] = v1 / h;
		out[14] = u2 / w;
		out[15] = v2 / h;
		return out;
	}

	/** Draws the six faces, each corner scaled by scale. */
	public void render(BufferBuilder buffer, float scale) {
		buffer.begin(GL11.GL_QUADS, DefaultVertexFormats.POSITION_TEX);
		for (float[] f : faces) {
			for (int i = 0; i < 4; i++) {
				buffer.pos(f[i * 3] * scale, f[i * 3 + 1] * scale, f[i * 3 + 2] * scale)
						.tex(i == 1 || i == 2 ? f[14] : f[12], i >= 2 ? f[15] : f[13]).endVertex();
			}
		}
		Tessellator.getInstance().draw();
	}
}
