// Stand-in for Minecraft 1.17 / Fabric (host): only what Bookworm calls.
package net.minecraft.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.scoreboard.AbstractTeam;
import net.minecraft.text.LiteralText;
import net.minecraft.text.Text;
import net.minecraft.util.math.Box;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

/** A thing in a world: position (feet), last tick's position, look angles, size and flags. */
public class Entity {
	public World world;
	public double prevX, prevY, prevZ;
	public float prevYaw, prevPitch;
	/** Ticks lived. */
	public int age;
	private Vec3d pos = Vec3d.ZERO;
	private float yaw, pitch;
	private float width = 0.6F, height = 1.8F;
	private EntityPose pose = EntityPose.STANDING;
	private Text customName;
	private boolean customNameVisible, invisible, glowing, sneaking, removed;
	private Entity vehicle;
	private final List<Entity> passengers = new ArrayList<>();
	private AbstractTeam scoreboardTeam;

	public Entity(World world) {
		this.world = world;
	}

	public Vec3d getPos() {
		return pos;
	}

	public double getX() {
		return pos.x;
	}

	public double getY() {
		return pos.y;
	}

	public double getZ() {
		return pos.z;
	}

	public void setPosition(double x, double y, double z) {
		pos = new Vec3d(x, y, z);
	}

	public float getYaw() {
		return yaw;
	}

	public void setYaw(float yaw) {
		this.yaw = yaw;
	}

	public float getPitch() {
		return pitch;
	}

	public void setPitch(float pitch) {
		this.pitch = pitch;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public void setDimensions(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public EntityPose getPose() {
		return pose;
	}

	public void setPose(EntityPose pose) {
		this.pose = pose;
	}

	public float getEyeHeight(EntityPose pose) {
		return height * 0.85F;
	}

	public float getStandingEyeHeight() {
		return getEyeHeight(EntityPose.STANDING);
	}

	/** The eye position, between last tick's and this tick's. */
	public Vec3d getCameraPosVec(float tickDelta) {
		return new Vec3d(MathHelper.lerp(tickDelta, prevX, getX()), MathHelper.lerp(tickDelta, prevY, getY()) + getStandingEyeHeight(), MathHelper.lerp(tickDelta, prevZ, getZ()));
	}

	/** Where a leash tied to this entity starts, relative to its feet and facing. */
	public Vec3d getLeashOffset() {
		return new Vec3d(0.0, getStandingEyeHeight(), getWidth() * 0.4F);
	}

	/** Where a leash held by this entity ends, in the world. */
	public Vec3d getLeashPos(float tickDelta) {
		return new Vec3d(MathHelper.lerp(tickDelta, prevX, getX()), MathHelper.lerp(tickDelta, prevY, getY()) + getStandingEyeHeight() * 0.7, MathHelper.lerp(tickDelta, prevZ, getZ()));
	}

	public Box getBoundingBox() {
		return new Box(getX() - width / 2, getY(), getZ() - width / 2, getX() + width / 2, getY() + height, getZ() + width / 2);
	}

	public Box getVisibilityBoundingBox() {
		return getBoundingBox();
	}

	/**
	 * Without a custom name this gives the class's simple name. The game's Entity gives the
	 * translated name of its entity type.
	 */
	public Text getName() {
		return customName != null ? customName : new LiteralText(getClass().getSimpleName());
	}

	public boolean hasCustomName() {
		return customName != null;
	}

	public Text getCustomName() {
		return customName;
	}

	public void setCustomName(Text name) {
		customName = name;
	}

	public void setCustomNameVisible(boolean visible) {
		customNameVisible = visible;
	}

	/** True when the name is set to show. */
	public boolean shouldRenderName() {
		return customNameVisible;
	}

	public boolean isInvisible() {
		return invisible;
	}

	public void setInvisible(boolean invisible) {
		this.invisible = invisible;
	}

	/** Invisible, unless the player is a spectator or a team mate who sees invisible team mates. */
	public boolean isInvisibleTo(PlayerEntity player) {
		if (player != null && player.isSpectator()) return false;
		AbstractTeam team = getScoreboardTeam();
		if (team != null && player != null && player.getScoreboardTeam() == team && team.shouldShowFriendlyInvisibles()) return false;
		return isInvisible();
	}

	public boolean isGlowing() {
		return glowing;
	}

	public void setGlowing(boolean glowing) {
		this.glowing = glowing;
	}

	public boolean isSneaking() {
		return sneaking;
	}

	public void setSneaking(boolean sneaking) {
		this.sneaking = sneaking;
	}

	public boolean isSneaky() {
		return isSneaking();
	}

	public boolean isSpectator() {
		return false;
	}

	public boolean isAlive() {
		return !removed;
	}

	public void discard() {
		removed = true;
	}

	/**
	 * This always attaches and returns true. The game's startRiding refuses and returns false in
	 * cases such as riding the current vehicle again or a vehicle chain leading back to this
	 * entity.
	 */
	public boolean startRiding(Entity entity) {
		stopRiding();
		vehicle = entity;
		entity.passengers.add(this);
		return true;
	}

	public void stopRiding() {
		if (vehicle != null) vehicle.passengers.remove(this);
		vehicle = null;
	}

	public boolean hasVehicle() {
		return vehicle != null;
	}

	public Entity getVehicle() {
		return vehicle;
	}

	public boolean hasPassengers() {
		return !passengers.isEmpty();
	}

	public AbstractTeam getScoreboardTeam() {
		return scoreboardTeam;
	}

	/** The team the scoreboard lists this entity in (null: none). */
	public void setScoreboardTeam(AbstractTeam team) {
		scoreboardTeam = team;
	}
}
