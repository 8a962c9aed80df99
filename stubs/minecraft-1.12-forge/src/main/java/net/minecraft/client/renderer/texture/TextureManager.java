// Stand-in for Minecraft 1.12 / Forge (host): only what Bookworm calls.
package net.minecraft.client.renderer.texture;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.util.ResourceLocation;

/** Binds textures, loading each from assets the first time (a missing file gives the missing texture). */
public class TextureManager {
	private final Map<ResourceLocation, Boolean> loaded = new HashMap<>();
	private ResourceLocation bound;

	public void bindTexture(ResourceLocation resource) {
		loaded.computeIfAbsent(resource, r -> {
			try (InputStream in = Minecraft.getMinecraft().getResourceManager().getResource(r).getInputStream()) {
				return true;
			} catch (IOException e) {
				return false;
			}
		});
		bound = resource;
	}

	public void deleteTexture(ResourceLocation resource) {
		loaded.remove(resource);
	}

	/** The texture bound last. */
	public ResourceLocation getBoundTexture() {
		return bound;
	}

	/** The textures loaded now, each with whether its file was found. */
	public Map<ResourceLocation, Boolean> getLoadedTextures() {
		return Collections.unmodifiableMap(loaded);
	}
}
