// Stand-in for Minecraft 1.17 / Fabric (host): only what Bookworm calls.
package net.minecraft.client.render;

import net.minecraft.util.math.Vec3d;

public class Camera {
	private Vec3d pos = Vec3d.ZERO;

	public Vec3d getPos() {
		return pos;
	}

	/** Set by the game each frame (or a test) to where the camera is. */
	public void setPos(Vec3d pos) {
		this.pos = pos;
	}
}
