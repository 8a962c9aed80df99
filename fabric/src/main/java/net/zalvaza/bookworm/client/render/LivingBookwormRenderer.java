/*
 * Draws a living entity through a BookwormModelBase. render interpolates body and head yaw,
 * applies pose transforms, flips and offsets the matrix, animates the model, draws it in a layer
 * chosen from visibility, and then runs each feature renderer. The matrix stack is pushed at the
 * start and popped before the base EntityRenderer.render, which draws the name label when hasLabel
 * allows. Subclasses change behaviour through the protected hooks (scale, lying angle, white
 * overlay, visibility) and add layers through the features list.
 */
package net.zalvaza.bookworm.client.render;

import com.google.common.collect.Lists;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.util.math.Vec3f;
import net.minecraft.util.Formatting;
import net.minecraft.entity.LivingEntity;
import net.minecraft.client.render.RenderLayer;
import net.minecraft.util.math.Direction;
import net.minecraft.scoreboard.AbstractTeam;
import net.minecraft.util.Identifier;
import net.minecraft.client.MinecraftClient;
import net.minecraft.util.math.MathHelper;
import net.minecraft.entity.EntityPose;
import net.minecraft.client.util.math.MatrixStack;
import net.minecraft.client.render.VertexConsumer;
import net.minecraft.client.render.VertexConsumerProvider;
import net.minecraft.client.render.OverlayTexture;
import net.minecraft.client.render.entity.EntityRendererFactory;
import net.minecraft.client.network.ClientPlayerEntity;
import net.minecraft.client.render.entity.EntityRenderer;
import net.zalvaza.bookworm.client.animation.part.BookwormModelBase;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Environment(EnvType.CLIENT)
public abstract class LivingBookwormRenderer<T extends LivingEntity> extends EntityRenderer<T> implements BookwormFeatureRendererContext<T> {
	private static final Logger LOGGER = LogManager.getLogger();
	
	/**
	 * Public and mutable. render dereferences it on every frame, so it must be non-null by then.
	 */
	public BookwormModelBase model;
	/**
	 * Feature renderers run in list order after the body and are skipped for spectators.
	 * getFeatures returns this same list, so callers add to it directly.
	 */
	protected final List<BookwormFeatureRenderer<T>> features = Lists.newArrayList();
	
	public LivingBookwormRenderer(EntityRendererFactory.Context ctx, BookwormModelBase model, float shadowSize) {
		super(ctx);
		this.model = model;
		shadowRadius = shadowSize;
	}
	
	public List<BookwormFeatureRenderer<T>> getFeatures() {
		return features;
	}
	
	@Override
	public void render(T livingEntity, float entityYaw, float tickDelta, MatrixStack matrixStack, VertexConsumerProvider vertexConsumerProvider, int light) {
		matrixStack.push();
		// lerpAngleDegrees interpolates across the wrap, so going from 350 to 10 passes through 0
		// rather than 180.
		float bodyYaw = MathHelper.lerpAngleDegrees(tickDelta, livingEntity.prevBodyYaw, livingEntity.bodyYaw);
		float headYaw = MathHelper.lerpAngleDegrees(tickDelta, livingEntity.prevHeadYaw, livingEntity.headYaw);
		float relativeHeadYaw = headYaw - bodyYaw;
		float clampedYaw;
		
		// When riding a living vehicle, the body follows the vehicle and the head may turn at most
		// 85 degrees off it. Beyond 50 degrees (2500 = 50 squared) the body is nudged a fifth of
		// the clamped angle toward the head. For example, head 100 with vehicle body 0 clamps to
		// 85, giving body 15 + 17 = 32 and a relative head yaw of 68.
		if (livingEntity.hasVehicle() && livingEntity.getVehicle() instanceof LivingEntity) {
			LivingEntity vehicle = (LivingEntity) livingEntity.getVehicle();
			bodyYaw = MathHelper.lerpAngleDegrees(tickDelta, vehicle.prevBodyYaw, vehicle.bodyYaw);
			relativeHeadYaw = headYaw - bodyYaw;
			clampedYaw = MathHelper.wrapDegrees(relativeHeadYaw);
			if (clampedYaw < -85.0F) {
				clampedYaw = -85.0F;
			}
			
			if (clampedYaw >= 85.0F) {
				clampedYaw = 85.0F;
			}
			
			bodyYaw = headYaw - clampedYaw;
			if (clampedYaw * clampedYaw > 2500.0F) {
				bodyYaw += clampedYaw * 0.2F;
			}
			
			relativeHeadYaw = headYaw - bodyYaw;
		}
		
		float headPitch = MathHelper.lerp(tickDelta, livingEntity.prevPitch, livingEntity.getPitch());
		// In pose SLEEPING with a direction, the body is shifted back along that direction.
		if (livingEntity.getPose() == EntityPose.SLEEPING) {
			Direction direction = livingEntity.getSleepingDirection();
			if (direction != null) {
				float sideOffset = livingEntity.getEyeHeight(EntityPose.STANDING) - 0.1F;
				matrixStack.translate(-direction.getOffsetX() * sideOffset, 0.0D, -direction.getOffsetZ() * sideOffset);
			}
		}
		
		float animationProgress = getAnimationProgress(livingEntity, tickDelta);
		setupTransforms(livingEntity, matrixStack, animationProgress, bodyYaw, tickDelta);
		// Negating X and Y turns model space into world space. scale runs before the -1.501
		// offset, so that offset is scaled along with the model, and after the flip it lifts the
		// model origin above the feet.
		matrixStack.scale(-1.0F, -1.0F, 1.0F);
		scale(livingEntity, matrixStack, tickDelta);
		matrixStack.translate(0.0D, -1.5010000467300415D, 0.0D);
		float limbSwingAmount = 0.0F;
		float limbSwing = 0.0F;
		// Limbs animate only when not riding and isAlive holds. The amount is capped at 1, and
		// the swing is tripled when isBaby holds.
		if (!livingEntity.hasVehicle() && livingEntity.isAlive()) {
			limbSwingAmount = MathHelper.lerp(tickDelta, livingEntity.lastLimbDistance, livingEntity.limbDistance);
			// Steps back from the current limbAngle by the part of limbDistance not yet reached at
			// this tickDelta.
			limbSwing = livingEntity.limbAngle - livingEntity.limbDistance * (1.0F - tickDelta);
			if (livingEntity.isBaby()) {
				limbSwing *= 3.0F;
			}
			
			if (limbSwingAmount > 1.0F) {
				limbSwingAmount = 1.0F;
			}
		}
		
		model.animateModel(livingEntity, limbSwing, limbSwingAmount, tickDelta, relativeHeadYaw, headPitch);
		boolean fullyVisible = isFullyVisible(livingEntity);
		// Translucent only when not fully visible and not isInvisibleTo for the local player. The
		// body is then drawn at alpha 0.15.
		boolean translucent = !fullyVisible && !livingEntity.isInvisibleTo(MinecraftClient.getInstance().player);
		// A null layer skips only the body; feature renderers below still run.
		RenderLayer renderLayer = getRenderLayer(livingEntity, fullyVisible, translucent);
		if (renderLayer != null) {
			VertexConsumer vertexConsumer = vertexConsumerProvider.getBuffer(renderLayer);
			int overlay = getOverlay(livingEntity, getWhiteOverlayProgress(livingEntity, tickDelta));
			model.render(matrixStack, vertexConsumer, light, overlay, 1.0F, 1.0F, 1.0F, translucent ? 0.15F : 1.0F);
		}
		
		if (!livingEntity.isSpectator()) {
			for(BookwormFeatureRenderer<T> featureRenderer : features) {
				featureRenderer.render(matrixStack, vertexConsumerProvider, light, livingEntity, limbSwing, limbSwingAmount, tickDelta, animationProgress, relativeHeadYaw, headPitch);
			}
		}
		
		matrixStack.pop();
		// Runs after the pop, so the label uses the entity's untransformed origin instead of the
		// rotated and flipped model space.
		super.render(livingEntity, entityYaw, tickDelta, matrixStack, vertexConsumerProvider, light);
		
	}
	
	
	/**
	 * Translucent wins over visible; otherwise the layer comes from isGlowing, or null when that
	 * is false.
	 */
	protected RenderLayer getRenderLayer(T entity, boolean showBody, boolean translucent) {
		Identifier identifier = getTexture(entity);
		if (translucent) {
			return RenderLayer.getItemEntityTranslucentCull(identifier);
		} else if (showBody) {
			return model.getSafeLayer(identifier);
		} else {
			return entity.isGlowing() ? RenderLayer.getOutline(identifier) : null;
		}
	}
	
	/**
	 * Packs the white flash amount into U and a hurt flag into V; the flag is set while hurtTime
	 * or deathTime is positive.
	 */
	public static int getOverlay(LivingEntity entity, float whiteOverlayProgress) {
		return OverlayTexture.packUv(OverlayTexture.getU(whiteOverlayProgress), OverlayTexture.getV(entity.hurtTime > 0 || entity.deathTime > 0));
	}
	
	protected boolean isFullyVisible(T entity) {
		return !entity.isInvisible();
	}
	
	/**
	 * WEST and any unlisted direction give 0.
	 */
	private static float getYaw(Direction direction) {
		switch(direction) {
			case SOUTH:
				return 90.0F;
			case WEST:
			default:
				return 0.0F;
			case NORTH:
				return 270.0F;
			case EAST:
				return 180.0F;
		}
	}
	
	/**
	 * Applies the body yaw first, except while sleeping. It then applies at most one of: the death
	 * tip-over, the riptide spin, the sleeping orientation, or the upside-down name flip, checked
	 * in that order.
	 */
	protected void setupTransforms(T entity, MatrixStack matrices, float animationProgress, float bodyYaw, float tickDelta) {
		EntityPose entityPose = entity.getPose();
		if (entityPose != EntityPose.SLEEPING) {
			matrices.multiply(Vec3f.POSITIVE_Y.getDegreesQuaternion(180.0F - bodyYaw));
		}
		
		if (entity.deathTime > 0) {
			// Ramps with the deathTime count. At 10 ticks and tickDelta 0 the value is 9 / 20 *
			// 1.6 = 0.72, before sqrt and the cap at 1.
			float lyingProgress = (entity.deathTime + tickDelta - 1.0F) / 20.0F * 1.6F;
			lyingProgress = MathHelper.sqrt(lyingProgress);
			if (lyingProgress > 1.0F) {
				lyingProgress = 1.0F;
			}
			
			matrices.multiply(Vec3f.POSITIVE_Z.getDegreesQuaternion(lyingProgress * this.getLyingAngle(entity)));
		} else if (entity.isUsingRiptide()) {
			matrices.multiply(Vec3f.POSITIVE_X.getDegreesQuaternion(-90.0F - entity.getPitch()));
			// After tilting by -90 minus the pitch, spins 75 degrees per tick of age plus
			// tickDelta.
			matrices.multiply(Vec3f.POSITIVE_Y.getDegreesQuaternion((entity.age + tickDelta) * -75.0F));
		} else if (entityPose == EntityPose.SLEEPING) {
			Direction direction = entity.getSleepingDirection();
			// Without a sleeping direction it falls back to bodyYaw. It then lays the body over by
			// getLyingAngle and turns it a further 270 degrees.
			float yaw = direction != null ? getYaw(direction) : bodyYaw;
			matrices.multiply(Vec3f.POSITIVE_Y.getDegreesQuaternion(yaw));
			matrices.multiply(Vec3f.POSITIVE_Z.getDegreesQuaternion(this.getLyingAngle(entity)));
			matrices.multiply(Vec3f.POSITIVE_Y.getDegreesQuaternion(270.0F));
		} else if (entity.hasCustomName()) {
			String name = Formatting.strip(entity.getName().getString());
			// Compared after strip strips formatting. The model is raised by its height plus
			// 0.1 and then turned 180 degrees about Z, so it flips in place.
			if ("Dinnerbone".equals(name) || "Grumm".equals(name)) {
				matrices.translate(0.0D, entity.getHeight() + 0.1F, 0.0D);
				matrices.multiply(Vec3f.POSITIVE_Z.getDegreesQuaternion(180.0F));
			}
		}
		
	}
	
	protected float getHandSwingProgress(T entity, float tickDelta) {
		return entity.getHandSwingProgress(tickDelta);
	}
	
	/**
	 * age + tickDelta grows smoothly between ticks; it drives the transforms and is handed to
	 * every feature renderer.
	 */
	protected float getAnimationProgress(T entity, float tickDelta) {
		return entity.age + tickDelta;
	}
	
	/**
	 * Default used both for the death tip-over and for lying while sleeping.
	 */
	protected float getLyingAngle(T entity) {
		return 90.0F;
	}
	
	/**
	 * 0 gives no white flash unless a subclass overrides it.
	 */
	protected float getWhiteOverlayProgress(T entity, float tickDelta) {
		return 0.0F;
	}
	
	/**
	 * Empty hook. It runs after the flip and before the height offset, so subclass scaling also
	 * scales that offset.
	 */
	protected void scale(T entity, MatrixStack matrices, float tickDelta) {
	}
	
	/**
	 * Rejects the label first by distance. Then, for any entity other than the local player, a
	 * team's name-tag rule decides. Only without a team, or for the player itself, does it reach
	 * the final check.
	 */
	@Override
	protected boolean hasLabel(T livingEntity) {
		double distanceSq = dispatcher.getSquaredDistanceToCamera(livingEntity);
		// The limit is 32 blocks when isSneaky holds, otherwise 64. It is compared squared, so
		// 64 becomes 4096.
		float maxDistance = livingEntity.isSneaky() ? 32.0F : 64.0F;
		if (distanceSq >= maxDistance * maxDistance) {
			return false;
		} else {
			MinecraftClient minecraftClient = MinecraftClient.getInstance();
			ClientPlayerEntity clientPlayerEntity = minecraftClient.player;
			boolean canSee = !livingEntity.isInvisibleTo(clientPlayerEntity);
			if (livingEntity != clientPlayerEntity) {
				AbstractTeam team = livingEntity.getScoreboardTeam();
				AbstractTeam playerTeam = clientPlayerEntity.getScoreboardTeam();
				if (team != null) {
					AbstractTeam.VisibilityRule visibilityRule = team.getNameTagVisibilityRule();
					switch(visibilityRule) {
						case ALWAYS:
							return canSee;
						case NEVER:
							return false;
						case HIDE_FOR_OTHER_TEAMS:
							// The name is shown only to teammates, who also see it through
							// invisibility when the team shows friendly invisibles. A player with
							// no team sees it whenever canSee holds.
							return playerTeam == null ? canSee : team.isEqual(playerTeam) && (team.shouldShowFriendlyInvisibles() || canSee);
						case HIDE_FOR_OWN_TEAM:
							// The name is shown to anyone not on the entity's team, provided
							// canSee holds; a player with no team counts as not on it.
							return playerTeam == null ? canSee : !team.isEqual(playerTeam) && canSee;
						default:
							return true;
					}
				}
			}
			
			// The fallback check: the HUD must be on, the entity must not be the camera entity, it
			// must be visible to the player, and it must carry no passengers.
			return MinecraftClient.isHudEnabled() && livingEntity != minecraftClient.getCameraEntity() && canSee && !livingEntity.hasPassengers();
		}
	}
}
