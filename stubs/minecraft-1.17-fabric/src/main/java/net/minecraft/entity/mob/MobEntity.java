// Stand-in for Minecraft 1.17 / Fabric (host): only what Bookworm calls.
package net.minecraft.entity.mob;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.world.World;

/** A living entity that can be led on a leash. */
public class MobEntity extends LivingEntity {
	private Entity holdingEntity;

	public MobEntity(World world) {
		super(world);
	}

	public Entity getHoldingEntity() {
		return holdingEntity;
	}

	public void attachLeash(Entity entity, boolean sendPacket) {
		holdingEntity = entity;
	}

	public void detachLeash(boolean sendPacket, boolean dropItem) {
		holdingEntity = null;
	}
}
