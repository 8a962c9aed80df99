// Stand-in for Minecraft 1.17 / Fabric (host): only what Bookworm calls.
package net.minecraft.client.render.model;

import net.minecraft.client.texture.Sprite;

/** A block model ready to draw. */
public interface BakedModel {
	Sprite getParticleSprite();
}
