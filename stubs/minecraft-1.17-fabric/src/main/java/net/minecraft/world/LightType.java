// Stand-in for Minecraft 1.17 / Fabric (host): only what Bookworm calls.
package net.minecraft.world;

public enum LightType {
	SKY, BLOCK
}
