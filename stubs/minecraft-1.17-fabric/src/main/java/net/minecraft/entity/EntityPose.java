// Stand-in for Minecraft 1.17 / Fabric (host): only what Bookworm calls.
package net.minecraft.entity;

public enum EntityPose {
	STANDING, SLEEPING
}
