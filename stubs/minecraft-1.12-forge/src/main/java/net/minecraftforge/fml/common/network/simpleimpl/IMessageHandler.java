// Stand-in for Minecraft 1.12 / Forge (host): only what Bookworm calls.
package net.minecraftforge.fml.common.network.simpleimpl;

public interface IMessageHandler<REQ extends IMessage, REPLY extends IMessage> {
	/** Handles a received message; a reply that is not null goes back to the sender. */
	REPLY onMessage(REQ message, MessageContext ctx);
}
