// Stand-in for Minecraft 1.12 / Forge (host): only what Bookworm calls.
package net.minecraft.client.renderer.block.model;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;

/** A block's model as baked from its model files. */
public interface IBakedModel {
	TextureAtlasSprite getParticleTexture();
}
