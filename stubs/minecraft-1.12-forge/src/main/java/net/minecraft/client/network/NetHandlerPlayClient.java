// Stand-in for Minecraft 1.12 / Forge (host): only what Bookworm calls.
package net.minecraft.client.network;

import net.minecraft.network.INetHandler;
import net.minecraft.network.NetHandlerPlayServer;

/** The client's end of its connection; in single-player the other end is the integrated server's handler. */
public class NetHandlerPlayClient implements INetHandler {
	private final NetHandlerPlayServer server;

	public NetHandlerPlayClient(NetHandlerPlayServer server) {
		this.server = server;
	}

	/** The server's end of this connection. */
	public NetHandlerPlayServer getServerHandler() {
		return server;
	}
}
