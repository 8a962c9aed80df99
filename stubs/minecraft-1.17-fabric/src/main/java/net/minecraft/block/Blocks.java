// Stand-in for Minecraft 1.17 / Fabric (host): only what Bookworm calls.
package net.minecraft.block;

public class Blocks {
	public static final Block AIR = new Block();
}
