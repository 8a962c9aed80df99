// Stand-in for Minecraft 1.12 / Forge (host): only what Bookworm calls.
package net.minecraft.client.resources;

import java.io.InputStream;

public interface IResource {
	InputStream getInputStream();
}
