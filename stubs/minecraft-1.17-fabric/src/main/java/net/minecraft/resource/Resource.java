// Stand-in for Minecraft 1.17 / Fabric (host): only what Bookworm calls.
package net.minecraft.resource;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

import net.minecraft.util.Identifier;

/** One resource found by the resource manager, open for reading. */
public class Resource implements Closeable {
	private final Identifier id;
	private final InputStream inputStream;

	public Resource(Identifier id, InputStream inputStream) {
		this.id = id;
		this.inputStream = inputStream;
	}

	public Identifier getId() {
		return id;
	}

	public InputStream getInputStream() {
		return inputStream;
	}

	@Override
	public void close() throws IOException {
		inputStream.close();
	}
}
