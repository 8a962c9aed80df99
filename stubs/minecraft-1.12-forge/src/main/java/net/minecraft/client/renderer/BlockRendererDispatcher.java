// Stand-in for Minecraft 1.12 / Forge (host): only what Bookworm calls.
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public class BlockRendererDispatcher {
	private static final IBakedModel MISSING = () -> new TextureAtlasSprite("missingno");
	/** The baked model of each block state, as the game bakes them from the blocks' model files. */
	public final Map<IBlockState, IBakedModel> bakedModels = new HashMap<>();

	/** The state's baked model, or the missing model. */
	public IBakedModel getModelForState(IBlockState state) {
		return bakedModels.getOrDefault(state, MISSING);
	}
}
