// Stand-in for Minecraft 1.17 / Fabric (host): only what Bookworm calls.
package net.fabricmc.api;

/** The "server" entrypoint, called only on a dedicated server. */
public interface DedicatedServerModInitializer {
	void onInitializeServer();
}
