// Stand-in for Minecraft 1.17 / Fabric (host): only what Bookworm calls.
package net.minecraft.client.render.block;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.BlockState;
import net.minecraft.client.render.model.BakedModel;
import net.minecraft.client.texture.SpriteAtlasTexture;
import net.minecraft.util.Identifier;

/** The baked model of each block state; a state without one gets the missing model. */
public class BlockRenderManager {
	public final SpriteAtlasTexture blockAtlas = new SpriteAtlasTexture(new Identifier("textures/atlas/blocks.png"));
	/** Filled as a resource reload bakes the block models. */
	public final Map<BlockState, BakedModel> models = new HashMap<>();
	private final BakedModel missingModel = () -> blockAtlas.getSprite(SpriteAtlasTexture.MISSING);

	public BakedModel getModel(BlockState state) {
		return models.getOrDefault(state, missingModel);
	}
}
