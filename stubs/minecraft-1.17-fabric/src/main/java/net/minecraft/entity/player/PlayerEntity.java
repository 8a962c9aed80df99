// Stand-in for Minecraft 1.17 / Fabric (host): only what Bookworm calls.
package net.minecraft.entity.player;

import net.minecraft.entity.LivingEntity;
import net.minecraft.world.World;

public class PlayerEntity extends LivingEntity {
	private boolean spectator;

	public PlayerEntity(World world) {
		super(world);
	}

	@Override
	public boolean isSpectator() {
		return spectator;
	}

	/** Set as the game sets the player's game mode. */
	public void setSpectator(boolean spectator) {
		this.spectator = spectator;
	}
}
