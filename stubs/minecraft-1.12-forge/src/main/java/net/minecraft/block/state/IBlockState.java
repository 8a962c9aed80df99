// Stand-in for Minecraft 1.12 / Forge (host): only what Bookworm calls.
package net.minecraft.block.state;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;

public interface IBlockState {
	Block getBlock();

	Material getMaterial();
}
