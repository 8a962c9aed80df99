// Stand-in for Minecraft 1.12 / Forge (host): only what Bookworm calls.
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;

public class Blocks {
	public static final Block AIR = new Block(Material.AIR);
}
