// Stand-in for LWJGL 2 (the game window's input and OpenGL, host): only what Bookworm and the host call.
package org.lwjgl.opengl;

import net.minecraft.client.renderer.GlStateManager;

/** OpenGL 1.1, as far as called; its state is the one GlStateManager keeps. */
public class GL11 {
	public static final int GL_QUADS = 7;

	public static void glColor4f(float red, float green, float blue, float alpha) {
		GlStateManager.color(red, green, blue, alpha);
	}
}
