// Stand-in for Minecraft 1.12 / Forge (host): only what Bookworm calls.
package net.minecraft.client.renderer.vertex;

public class DefaultVertexFormats {
	public static final VertexFormat POSITION = new VertexFormat("POSITION");
	public static final VertexFormat POSITION_TEX = new VertexFormat("POSITION_TEX");
}
