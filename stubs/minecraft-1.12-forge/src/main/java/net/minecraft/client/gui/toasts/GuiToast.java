// Stand-in for Minecraft 1.12 / Forge (host): only what Bookworm calls.
package net.minecraft.client.gui.toasts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.renderer.GlStateManager;

/**
 * The toasts, shown five at a time down the top right corner, each 32 pixels high. Each frame
 * drawToast draws them with the time each has been shown and drops those that answer HIDE.
 */
public class GuiToast extends Gui {
	private final Minecraft mc;
	private final List<IToast> toasts = new ArrayList<>();
	private final Map<IToast, Long> shownSince = new IdentityHashMap<>();

	public GuiToast(Minecraft mcIn) {
		this.mc = mcIn;
	}

	public void add(IToast toastIn) {
		toasts.add(toastIn);
	}

	public void drawToast() {
		long now = Minecraft.getSystemTime();
		for (int slot = 0; slot < Math.min(5, toasts.size()); slot++) {
			IToast toast = toasts.get(slot);
			GlStateManager.pushMatrix();
			GlStateManager.translate(mc.displayWidth - 160.0F, slot * 32.0F, 800.0F);
			IToast.Visibility visibility = toast.draw(this, now - shownSince.computeIfAbsent(toast, t -> now));
			GlStateManager.popMatrix();
			if (visibility == IToast.Visibility.HIDE) {
				toasts.remove(slot);
				shownSince.remove(toast);
				slot--;
			}
		}
	}

	/** The toasts shown or waiting, in order. */
	public List<IToast> getToasts() {
		return Collections.unmodifiableList(toasts);
	}

	public Minecraft getMinecraft() {
		return mc;
	}
}
