// Stand-in for Minecraft 1.17 / Fabric (host): only what Bookworm calls.
package net.minecraft.client.render;

/** Coordinates into the overlay texture: u is the white flash, v the red hurt tint. */
public class OverlayTexture {
	public static final int DEFAULT_UV = packUv(0, 10);

	public static int getU(float whiteOverlayProgress) {
		return (int) (whiteOverlayProgress * 15.0F);
	}

	/** 3 (red row) when hurt, 10 (plain row) otherwise. */
	public static int getV(boolean hurt) {
		return hurt ? 3 : 10;
	}

	public static int packUv(int u, int v) {
		return u | v << 16;
	}
}
