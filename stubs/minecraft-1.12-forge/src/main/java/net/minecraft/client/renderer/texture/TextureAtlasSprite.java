// Stand-in for Minecraft 1.12 / Forge (host): only what Bookworm calls.
package net.minecraft.client.renderer.texture;

public class TextureAtlasSprite {
	private final String iconName;

	public TextureAtlasSprite(String iconName) {
		this.iconName = iconName;
	}

	/** "namespace:path" of the texture, e.g. minecraft:blocks/stone; "missingno" for the missing one. */
	public String getIconName() {
		return iconName;
	}
}
