// Stand-in for Minecraft 1.17 / Fabric (host): only what Bookworm calls.
package net.minecraft.entity;

import net.minecraft.util.math.Direction;
import net.minecraft.world.World;

/** An entity with health, a body and head that turn apart, limbs, and hurt/death timers. */
public class LivingEntity extends Entity {
	public float bodyYaw, prevBodyYaw, headYaw, prevHeadYaw;
	public float limbAngle, limbDistance, lastLimbDistance;
	public float handSwingProgress, lastHandSwingProgress;
	public int hurtTime, deathTime;
	private float health = 20.0F;
	private boolean baby, usingRiptide;
	private Direction sleepingDirection;

	public LivingEntity(World world) {
		super(world);
	}

	public float getHealth() {
		return health;
	}

	public void setHealth(float health) {
		this.health = health;
	}

	@Override
	public boolean isAlive() {
		return super.isAlive() && health > 0.0F;
	}

	public boolean isBaby() {
		return baby;
	}

	public void setBaby(boolean baby) {
		this.baby = baby;
	}

	public boolean isUsingRiptide() {
		return usingRiptide;
	}

	public void setUsingRiptide(boolean usingRiptide) {
		this.usingRiptide = usingRiptide;
	}

	/** The way the bed faces while sleeping in one, else null. */
	public Direction getSleepingDirection() {
		return sleepingDirection;
	}

	/** Lies down facing the direction (null: gets up). */
	public void setSleepingDirection(Direction direction) {
		sleepingDirection = direction;
		setPose(direction == null ? EntityPose.STANDING : EntityPose.SLEEPING);
	}

	public float getHandSwingProgress(float tickDelta) {
		float f = handSwingProgress - lastHandSwingProgress;
		if (f < 0.0F) f++;
		return lastHandSwingProgress + f * tickDelta;
	}
}
