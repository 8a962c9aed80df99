// Stand-in for Minecraft 1.12 / Forge (host): only what Bookworm calls.
package net.minecraft.network;

/** One end of a connection between the client and the server. */
public interface INetHandler {
}
