// Stand-in for Minecraft 1.12 / Forge (host): only what Bookworm calls.
package net.minecraft.client.renderer;

public class Tessellator {
	private static final Tessellator INSTANCE = new Tessellator();
	private final BufferBuilder buffer = new BufferBuilder();

	public static Tessellator getInstance() {
		return INSTANCE;
	}

	public BufferBuilder getBuffer() {
		return buffer;
	}

	/** Ends a draw; the buffer keeps what was drawn. */
	public void draw() {
	}
}
