// Stand-in for Minecraft 1.17 / Fabric (host): only what Bookworm calls.
package net.minecraft.client.option;

public class GameOptions {
	/** F1: the HUD is hidden. */
	public boolean hudHidden;
}
