// Stand-in for Minecraft 1.17 / Fabric (host): only what Bookworm calls.
package net.minecraft.client.render;

public class LightmapTextureManager {
	/** Block light and sky light (0..15 each) packed into one light coordinate. */
	public static int pack(int block, int sky) {
		return block << 4 | sky << 20;
	}
}
