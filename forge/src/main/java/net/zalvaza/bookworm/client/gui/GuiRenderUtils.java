package net.zalvaza.bookworm.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.zalvaza.bookworm.BookwormMain;
import net.zalvaza.bookworm.util.BookwormRenderUtils;

import org.lwjgl.opengl.GL11;

/**
 * Draws a model inside a screen, as the animator shows the model it edits.
 */
@SideOnly(Side.CLIENT)
public class GuiRenderUtils {

	/**
	 * Set once a model that failed to render has been toasted, so it is not toasted every frame.
	 * GuiAnimator clears it whenever a model is loaded.
	 */
	public static boolean hasAnnouncedError = false;

	/**
	 * Draws the model with its texture: its middle at x, y on the screen, scale pixels to a block,
	 * turned rotationX degrees about the upright axis and rotationY degrees about the sideways one.
	 * With showBlock a block stands under its feet and turns with it. Model units are 16 to a block
	 * with y downward, and a standing model's feet are 24 units down.
	 */
	public static void renderModelOnScreenWithBlock(int x, int y, float scale, float rotationX, float rotationY, ModelBase model, ResourceLocation texture, boolean showBlock) {
		GlStateManager.pushMatrix();
		try {
			GlStateManager.translate((float) x, (float) y, 50.0F);
			GlStateManager.scale(scale, scale, scale);
			GlStateManager.rotate(rotationY, 1.0F, 0.0F, 0.0F);
			GlStateManager.rotate(rotationX, 0.0F, 1.0F, 0.0F);
			GlStateManager.translate(0.0F, -0.75F, 0.0F);
			GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
			Minecraft.getMinecraft().getTextureManager().bindTexture(texture);
			model.render(null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0625F);
			if (showBlock) {
				Minecraft.getMinecraft().getTextureManager().bindTexture(BookwormRenderUtils.GRASS);
				drawBlock(1.5F);
			}
		} catch (RuntimeException e) {
			if (!hasAnnouncedError) {
				hasAnnouncedError = true;
				BookwormMain.logger.error("Model failed to render", e);
				Minecraft.getMinecraft().getToastGui().add(new ToastMessage("Model failed to render"));
			}
		} finally {
			GlStateManager.popMatrix();
		}
	}

	/**
	 * A whole block, one unit wide and deep around the upright axis, from top down.
	 */
	private static void drawBlock(float top) {
		float[][] corners = {
				{-0.5F, top, -0.5F}, {0.5F, top, -0.5F}, {0.5F, top, 0.5F}, {-0.5F, top, 0.5F},
				{-0.5F, top + 1, -0.5F}, {0.5F, top + 1, -0.5F}, {0.5F, top + 1, 0.5F}, {-0.5F, top + 1, 0.5F}};
		int[][] faces = {{0, 1, 2, 3}, {7, 6, 5, 4}, {4, 5, 1, 0}, {5, 6, 2, 1}, {6, 7, 3, 2}, {7, 4, 0, 3}};
		float[][] uvs = {{0, 0}, {1, 0}, {1, 1}, {0, 1}};
		BufferBuilder buffer = Tessellator.getInstance().getBuffer();
		buffer.begin(GL11.GL_QUADS, DefaultVertexFormats.POSITION_TEX);
		for (int[] face : faces) {
			for (int i = 0; i < 4; i++) {
				float[] corner = corners[face[i]];
				buffer.pos(corner[0], corner[1], corner[2]).tex(uvs[i][0], uvs[i][1]).endVertex();
			}
		}
		Tessellator.getInstance().draw();
	}
}
