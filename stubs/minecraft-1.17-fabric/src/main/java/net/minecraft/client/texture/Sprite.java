// Stand-in for Minecraft 1.17 / Fabric (host): only what Bookworm calls.
package net.minecraft.client.texture;

import net.minecraft.util.Identifier;

/** A texture stitched into an atlas. */
public class Sprite {
	private final SpriteAtlasTexture atlas;
	private final Identifier id;

	public Sprite(SpriteAtlasTexture atlas, Identifier id) {
		this.atlas = atlas;
		this.id = id;
	}

	public SpriteAtlasTexture getAtlas() {
		return atlas;
	}

	public Identifier getId() {
		return id;
	}
}
