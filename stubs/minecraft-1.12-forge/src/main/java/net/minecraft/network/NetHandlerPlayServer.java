// Stand-in for Minecraft 1.12 / Forge (host): only what Bookworm calls.
package net.minecraft.network;

import net.minecraft.entity.player.EntityPlayer;

/** The server's end of a player's connection. */
public class NetHandlerPlayServer implements INetHandler {
	/** The server side's player of this connection. */
	public final EntityPlayer player;

	public NetHandlerPlayServer(EntityPlayer player) {
		this.player = player;
	}
}
