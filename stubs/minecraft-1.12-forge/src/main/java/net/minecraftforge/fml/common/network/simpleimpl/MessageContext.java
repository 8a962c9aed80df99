// Stand-in for Minecraft 1.12 / Forge (host): only what Bookworm calls.
package net.minecraftforge.fml.common.network.simpleimpl;

import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.network.INetHandler;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraftforge.fml.relauncher.Side;

/** Where a message arrived: the receiving side and its end of the connection. */
public class MessageContext {
	private final INetHandler netHandler;
	public final Side side;

	public MessageContext(INetHandler netHandler, Side side) {
		this.netHandler = netHandler;
		this.side = side;
	}

	public NetHandlerPlayServer getServerHandler() {
		return (NetHandlerPlayServer) netHandler;
	}

	public NetHandlerPlayClient getClientHandler() {
		return (NetHandlerPlayClient) netHandler;
	}
}
