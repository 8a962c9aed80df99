// Stand-in for Minecraft 1.17 / Fabric (host): only what Bookworm calls.
package net.minecraft.world;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.util.math.BlockPos;

/** Block states and light levels by position: air, full sky light and no block light where unset. */
public class World {
	private final Map<BlockPos, BlockState> blockStates = new HashMap<>();
	private final Map<LightType, Map<BlockPos, Integer>> light = new EnumMap<>(LightType.class);

	public BlockState getBlockState(BlockPos pos) {
		return blockStates.getOrDefault(pos, Blocks.AIR.getDefaultState());
	}

	public boolean setBlockState(BlockPos pos, BlockState state) {
		blockStates.put(pos, state);
		return true;
	}

	public int getLightLevel(LightType type, BlockPos pos) {
		return light.getOrDefault(type, Map.of()).getOrDefault(pos, type == LightType.SKY ? 15 : 0);
	}

	/** Set as the game's light engine would. */
	public void setLightLevel(LightType type, BlockPos pos, int level) {
		light.computeIfAbsent(type, t -> new HashMap<>()).put(pos, level);
	}
}
