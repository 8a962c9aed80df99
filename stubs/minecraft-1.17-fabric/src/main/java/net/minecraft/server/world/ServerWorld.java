// Stand-in for Minecraft 1.17 / Fabric (host): only what Bookworm calls.
package net.minecraft.server.world;

import net.minecraft.world.World;

/** The server's world. */
public class ServerWorld extends World {
}
