// Stand-in for Minecraft 1.12 / Forge (host): only what Bookworm calls.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;

/** A kind of block, with one state (its default). */
public class Block {
	private final Material material;
	private final IBlockState defaultState = new IBlockState() {
		@Override
		public Block getBlock() {
			return Block.this;
		}

		@Override
		public Material getMaterial() {
			return material;
		}
	};

	public Block(Material material) {
		this.material = material;
	}

	public final IBlockState getDefaultState() {
		return defaultState;
	}
}
