// Stand-in for Minecraft 1.12 / Forge (host): only what Bookworm calls.
package net.minecraft.client.gui.toasts;

import net.minecraft.util.ResourceLocation;

/** A toast: drawn at the top right for as long as it answers SHOW. */
public interface IToast {
	ResourceLocation TEXTURE_TOASTS = new ResourceLocation("textures/gui/toasts.png");

	/** Draws the toast, shown for delta milliseconds so far. */
	Visibility draw(GuiToast toastGui, long delta);

	enum Visibility {
		SHOW, HIDE
	}
}
