// Stand-in for Minecraft 1.17 / Fabric (host): only what Bookworm calls.
package net.minecraft.client.render;

import net.minecraft.util.math.Box;

/** What the camera sees, given as the box of world space in view. */
public class Frustum {
	private final Box inView;

	public Frustum(Box inView) {
		this.inView = inView;
	}

	public boolean isVisible(Box box) {
		return inView.intersects(box);
	}
}
