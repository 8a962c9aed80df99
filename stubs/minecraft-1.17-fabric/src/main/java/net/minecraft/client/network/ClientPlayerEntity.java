// Stand-in for Minecraft 1.17 / Fabric (host): only what Bookworm calls.
package net.minecraft.client.network;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.world.World;

/** The player of this client. */
public class ClientPlayerEntity extends PlayerEntity {
	public ClientPlayerEntity(World world) {
		super(world);
	}
}
