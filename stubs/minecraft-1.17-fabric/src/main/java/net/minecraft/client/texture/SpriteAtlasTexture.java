// Stand-in for Minecraft 1.17 / Fabric (host): only what Bookworm calls.
package net.minecraft.client.texture;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.Identifier;

/** Textures stitched into one; an id not stitched gives the "missingno" sprite. */
public class SpriteAtlasTexture {
	public static final Identifier MISSING = new Identifier("missingno");
	private final Identifier id;
	private final Map<Identifier, Sprite> sprites = new HashMap<>();

	public SpriteAtlasTexture(Identifier id) {
		this.id = id;
		addSprite(MISSING);
	}

	public Identifier getId() {
		return id;
	}

	/** Stitches a texture into the atlas, as a resource reload does. */
	public Sprite addSprite(Identifier spriteId) {
		return sprites.computeIfAbsent(spriteId, i -> new Sprite(this, i));
	}

	public Sprite getSprite(Identifier spriteId) {
		Sprite sprite = sprites.get(spriteId);
		return sprite != null ? sprite : sprites.get(MISSING);
	}
}
