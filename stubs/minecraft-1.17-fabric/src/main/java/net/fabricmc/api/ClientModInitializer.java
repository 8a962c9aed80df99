// Stand-in for Minecraft 1.17 / Fabric (host): only what Bookworm calls.
package net.fabricmc.api;

/** The "client" entrypoint, called after the main ones when the game runs as a client. */
public interface ClientModInitializer {
	void onInitializeClient();
}
