// Stand-in for Minecraft 1.12 / Forge (host): only what Bookworm calls.
package net.minecraft.client.resources;

import java.io.IOException;

import net.minecraft.util.ResourceLocation;

public interface IResourceManager {
	/** The file assets/namespace/path of the resource packs (the classpath); FileNotFoundException when none. */
	IResource getResource(ResourceLocation location) throws IOException;
}
