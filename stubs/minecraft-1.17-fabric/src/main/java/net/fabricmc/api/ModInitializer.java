// Stand-in for Minecraft 1.17 / Fabric (host): only what Bookworm calls.
package net.fabricmc.api;

/** The "main" entrypoint, called by the loader on start. */
public interface ModInitializer {
	void onInitialize();
}
