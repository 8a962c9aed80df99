package net.zalvaza.bookworm.client.render;

import com.google.common.collect.Lists;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1160;
import net.minecraft.class_124;
import net.minecraft.class_1309;
import net.minecraft.class_1921;
import net.minecraft.class_2350;
import net.minecraft.class_270;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4050;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_746;
import net.minecraft.class_897;
import net.zalvaza.bookworm.client.animation.part.BookwormModelBase;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Environment(EnvType.CLIENT)
public abstract class LivingBookwormRenderer<T extends class_1309> extends class_897<T> implements BookwormFeatureRendererContext<T> {
	private static final Logger LOGGER = LogManager.getLogger();
	
	/**
	 * Can be null when a subclass passes none; it must be set before render runs.
	 */
	public BookwormModelBase model;
	protected final List<BookwormFeatureRenderer<T>> features = Lists.newArrayList();
	
	public LivingBookwormRenderer(class_5617.class_5618 ctx, BookwormModelBase model, float shadowSize) {
		super(ctx);
		this.model = model;
		field_4673 = shadowSize;
	}
	
	public List<BookwormFeatureRenderer<T>> getFeatures() {
		return features;
	}
	
	@Override
	public void method_3936(T livingEntity, float entityYaw, float tickDelta, class_4587 matrixStack, class_4597 vertexConsumerProvider, int light) {
		// Paired with the pop just before the super call, so the parent render sees the caller's
		// transform.
		matrixStack.method_22903();
		float bodyYaw = class_3532.method_17821(tickDelta, livingEntity.field_6220, livingEntity.field_6283);
		float headYaw = class_3532.method_17821(tickDelta, livingEntity.field_6259, livingEntity.field_6241);
		float relativeHeadYaw = headYaw - bodyYaw;
		float clampedYaw;
		
		// When riding a living vehicle, body yaw follows the vehicle and the head offset is
		// limited to ±85 degrees. Past 50 degrees (2500 is 50 squared), the body turns a further
		// 20% of the offset. An offset of 80 leaves a head yaw of 64 relative to the body.
		if (livingEntity.method_5765() && livingEntity.method_5854() instanceof class_1309) {
			class_1309 livingEntity2 = (class_1309) livingEntity.method_5854();
			bodyYaw = class_3532.method_17821(tickDelta, livingEntity2.field_6220, livingEntity2.field_6283);
			relativeHeadYaw = headYaw - bodyYaw;
			clampedYaw = class_3532.method_15393(relativeHeadYaw);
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
		
		float headPitch = class_3532.method_16439(tickDelta, livingEntity.field_6004, livingEntity.method_36455());
		// In pose field_18078 with a direction, the body is shifted back along that direction.
		if (livingEntity.method_18376() == class_4050.field_18078) {
			class_2350 direction = livingEntity.method_18401();
			if (direction != null) {
				float sideOffset = livingEntity.method_18381(class_4050.field_18076) - 0.1F;
				matrixStack.method_22904(-direction.method_10148() * sideOffset, 0.0D, -direction.method_10165() * sideOffset);
			}
		}
		
		float animationProgress = getAnimationProgress(livingEntity, tickDelta);
		setupTransforms(livingEntity, matrixStack, animationProgress, bodyYaw, tickDelta);
		// Flips X and Y into model space before scale(), so scaling happens before the 1.501
		// downward shift.
		matrixStack.method_22905(-1.0F, -1.0F, 1.0F);
		scale(livingEntity, matrixStack, tickDelta);
		matrixStack.method_22904(0.0D, -1.5010000467300415D, 0.0D);
		float limbSwingAmount = 0.0F;
		float limbSwing = 0.0F;
		// Limbs animate only when not riding and method_5805 holds. The amount is capped at 1, and
		// the swing is tripled when method_6109 holds.
		if (!livingEntity.method_5765() && livingEntity.method_5805()) {
			limbSwingAmount = class_3532.method_16439(tickDelta, livingEntity.field_6211, livingEntity.field_6225);
			limbSwing = livingEntity.field_6249 - livingEntity.field_6225 * (1.0F - tickDelta);
			if (livingEntity.method_6109()) {
				limbSwing *= 3.0F;
			}
			
			if (limbSwingAmount > 1.0F) {
				limbSwingAmount = 1.0F;
			}
		}
		
		model.animateModel(livingEntity, limbSwing, limbSwingAmount, tickDelta, relativeHeadYaw, headPitch);
		boolean fullyVisible = isFullyVisible(livingEntity);
		// Translucent only when not fully visible and not method_5756 for the local player. The
		// body is then drawn at alpha 0.15.
		boolean translucent = !fullyVisible && !livingEntity.method_5756(class_310.method_1551().field_1724);
		class_1921 renderLayer = getRenderLayer(livingEntity, fullyVisible, translucent);
		// A null layer skips only the body; features still render below.
		if (renderLayer != null) {
			class_4588 vertexConsumer = vertexConsumerProvider.getBuffer(renderLayer);
			int overlay = getOverlay(livingEntity, getWhiteOverlayProgress(livingEntity, tickDelta));
			model.method_2828(matrixStack, vertexConsumer, light, overlay, 1.0F, 1.0F, 1.0F, translucent ? 0.15F : 1.0F);
		}
		
		if (!livingEntity.method_7325()) {
			for(BookwormFeatureRenderer<T> featureRenderer : features) {
				featureRenderer.render(matrixStack, vertexConsumerProvider, light, livingEntity, limbSwing, limbSwingAmount, tickDelta, animationProgress, relativeHeadYaw, headPitch);
			}
		}
		
		matrixStack.method_22909();
		super.method_3936(livingEntity, entityYaw, tickDelta, matrixStack, vertexConsumerProvider, light);
		
	}
	
	
	/**
	 * Translucent wins over visible; otherwise the layer comes from method_5851, or null when that
	 * is false.
	 */
	protected class_1921 getRenderLayer(T entity, boolean showBody, boolean translucent) {
		class_2960 identifier = method_3931(entity);
		if (translucent) {
			return class_1921.method_23580(identifier);
		} else if (showBody) {
			return model.getSafeLayer(identifier);
		} else {
			return entity.method_5851() ? class_1921.method_23287(identifier) : null;
		}
	}
	
	public static int getOverlay(class_1309 entity, float whiteOverlayProgress) {
		return class_4608.method_23625(class_4608.method_23210(whiteOverlayProgress), class_4608.method_23212(entity.field_6235 > 0 || entity.field_6213 > 0));
	}
	
	protected boolean isFullyVisible(T entity) {
		return !entity.method_5767();
	}
	
	/**
	 * field_11039 and any unlisted direction give 0.
	 */
	private static float getYaw(class_2350 direction) {
		switch(direction) {
			case field_11035:
				return 90.0F;
			case field_11039:
			default:
				return 0.0F;
			case field_11043:
				return 270.0F;
			case field_11034:
				return 180.0F;
		}
	}
	
	protected void setupTransforms(T entity, class_4587 matrices, float animationProgress, float bodyYaw, float tickDelta) {
		class_4050 entityPose = entity.method_18376();
		if (entityPose != class_4050.field_18078) {
			matrices.method_22907(class_1160.field_20705.method_23214(180.0F - bodyYaw));
		}
		
		if (entity.field_6213 > 0) {
			// Ramps with the field_6213 count. At 10 ticks and tickDelta 0 the value is 9 / 20 *
			// 1.6 = 0.72, before method_15355 and the cap at 1.
			float lyingProgress = ((float) entity.field_6213 + tickDelta - 1.0F) / 20.0F * 1.6F;
			lyingProgress = class_3532.method_15355(lyingProgress);
			if (lyingProgress > 1.0F) {
				lyingProgress = 1.0F;
			}
			
			matrices.method_22907(class_1160.field_20707.method_23214(lyingProgress * this.getLyingAngle(entity)));
		} else if (entity.method_6123()) {
			matrices.method_22907(class_1160.field_20703.method_23214(-90.0F - entity.method_36455()));
			// Spins 75 degrees per tick.
			matrices.method_22907(class_1160.field_20705.method_23214((entity.field_6012 + tickDelta) * -75.0F));
		} else if (entityPose == class_4050.field_18078) {
			class_2350 direction = entity.method_18401();
			float yaw = direction != null ? getYaw(direction) : bodyYaw;
			matrices.method_22907(class_1160.field_20705.method_23214(yaw));
			matrices.method_22907(class_1160.field_20707.method_23214(this.getLyingAngle(entity)));
			matrices.method_22907(class_1160.field_20705.method_23214(270.0F));
		} else if (entity.method_16914()) {
			String string = class_124.method_539(entity.method_5477().getString());
			// Compared after method_539 strips formatting. The model is raised by its height plus
			// 0.1 and then turned 180 degrees about Z, so it flips in place.
			if ("Dinnerbone".equals(string) || "Grumm".equals(string)) {
				matrices.method_22904(0.0D, entity.method_17682() + 0.1F, 0.0D);
				matrices.method_22907(class_1160.field_20707.method_23214(180.0F));
			}
		}
		
	}
	
	protected float getHandSwingProgress(T entity, float tickDelta) {
		return entity.method_6055(tickDelta);
	}
	
	protected float getAnimationProgress(T entity, float tickDelta) {
		return (float) entity.field_6012 + tickDelta;
	}
	
	protected float getLyingAngle(T entity) {
		return 90.0F;
	}
	
	protected float getWhiteOverlayProgress(T entity, float tickDelta) {
		return 0.0F;
	}
	
	protected void scale(T entity, class_4587 matrices, float tickDelta) {
	}
	
	@Override
	protected boolean method_3921(T livingEntity) {
		double distanceSq = field_4676.method_23168(livingEntity);
		// The limit is 32 blocks when method_21751 holds, otherwise 64. It is compared squared, so
		// 64 becomes 4096.
		float maxDistance = livingEntity.method_21751() ? 32.0F : 64.0F;
		if (distanceSq >= maxDistance * maxDistance) {
			return false;
		} else {
			class_310 minecraftClient = class_310.method_1551();
			class_746 clientPlayerEntity = minecraftClient.field_1724;
			boolean canSee = !livingEntity.method_5756(clientPlayerEntity);
			if (livingEntity != clientPlayerEntity) {
				class_270 abstractTeam = livingEntity.method_5781();
				class_270 abstractTeam2 = clientPlayerEntity.method_5781();
				// When the mob has a team, its visibility rule alone decides. The final check
				// applies only without a team or for the local player.
				if (abstractTeam != null) {
					class_270.class_272 visibilityRule = abstractTeam.method_1201();
					switch(visibilityRule) {
						case field_1442:
							return canSee;
						case field_1443:
							return false;
						case field_1444:
							return abstractTeam2 == null ? canSee : abstractTeam.method_1206(abstractTeam2) && (abstractTeam.method_1199() || canSee);
						case field_1446:
							return abstractTeam2 == null ? canSee : !abstractTeam.method_1206(abstractTeam2) && canSee;
						case field_1445:
						default:
							return true;
					}
				}
			}
			
			return class_310.method_1498() && livingEntity != minecraftClient.method_1560() && canSee && !livingEntity.method_5782();
		}
	}
}
