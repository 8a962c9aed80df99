// Stand-in for Minecraft 1.12 / Forge (host): only what Bookworm calls.
package net.minecraft.client.gui;

import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import org.lwjgl.opengl.GL11;

/** Drawing on screen: rectangles go to the Tessellator as quads, text to the font renderer. */
public class Gui {
	protected float zLevel;

	/** A rectangle filled with the colour (0xAARRGGBB). */
	public static void drawRect(int left, int top, int right, int bottom, int color) {
		// Unlike Minecraft, whose drawRect first orders the edges so either corner order fills the
		// same area and turns blending on, this stub draws the corners as given and restores the
		// previous colour.
		float[] before = GlStateManager.getColor();
		GlStateManager.color((color >> 16 & 255) / 255.0F, (color >> 8 & 255) / 255.0F, (color & 255) / 255.0F, (color >>> 24) / 255.0F);
		quad(left, top, right, bottom, 0.0F, 0, 0, 0, 0);
		GlStateManager.color(before[0], before[1], before[2], before[3]);
	}

	/** A part of the bound texture, taken as 256 by 256. */
	public void drawTexturedModalRect(int x, int y, int textureX, int textureY, int width, int height) {
		quad(x, y, x + width, y + height, zLevel, textureX / 256.0F, textureY / 256.0F, (textureX + width) / 256.0F,
				(textureY + height) / 256.0F);
	}

	public static void drawModalRectWithCustomSizedTexture(int x, int y, float u, float v, int width, int height, float textureWidth,
			float textureHeight) {
		quad(x, y, x + width, y + height, 0.0F, u / textureWidth, v / textureHeight, (u + width) / textureWidth,
				(v + height) / textureHeight);
	}

	public void drawCenteredString(FontRenderer fontRendererIn, String text, int x, int y, int color) {
		fontRendererIn.drawStringWithShadow(text, x - fontRendererIn.getStringWidth(text) / 2, y, color);
	}

	public void drawString(FontRenderer fontRendererIn, String text, int x, int y, int color) {
		fontRendererIn.drawStringWithShadow(text, x, y, color);
	}

	private static void quad(float x1, float y1, float x2, float y2, float z, float u1, float v1, float u2, float v2) {
		BufferBuilder buffer = Tessellator.getInstance().getBuffer();
		buffer.begin(GL11.GL_QUADS, DefaultVertexFormats.POSITION_TEX);
		buffer.pos(x1, y2, z).tex(u1, v2).endVertex();
		buffer.pos(x2, y2, z).tex(u2, v2).endVertex();
		buffer.pos(x2, y1, z).tex(u2, v1).endVertex();
		buffer.pos(x1, y1, z).tex(u1, v1).endVertex();
		Tessellator.getInstance().draw();
	}
}
