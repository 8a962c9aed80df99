// Stand-in for Minecraft 1.17 / Fabric (host): only what Bookworm calls.
package net.minecraft.resource;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import net.minecraft.util.Identifier;

/** Finds resources in the loaded packs: here the classpath, at assets/<namespace>/<path>. */
public class ResourceManager {
	private final ClassLoader classLoader;

	public ResourceManager(ClassLoader classLoader) {
		this.classLoader = classLoader;
	}

	public Resource getResource(Identifier id) throws IOException {
		InputStream in = classLoader.getResourceAsStream("assets/" + id.getNamespace() + "/" + id.getPath());
		if (in == null) throw new FileNotFoundException(id.toString());
		return new Resource(id, in);
	}
}
