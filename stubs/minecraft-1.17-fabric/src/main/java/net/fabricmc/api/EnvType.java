// Stand-in for Minecraft 1.17 / Fabric (host): only what Bookworm calls.
package net.fabricmc.api;

public enum EnvType {
	CLIENT, SERVER
}
