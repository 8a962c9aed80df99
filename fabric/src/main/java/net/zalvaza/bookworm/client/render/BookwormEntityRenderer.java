/*
 * Adds leash handling to the living renderer for mobs. A mob still counts as visible when only the
 * entity holding it is in the frustum, and after the body is drawn a leash is built toward that
 * holder. renderLeash works out the leash start from the mob's interpolated position and its
 * rotated leash offset. It then calls renderLeashPiece once per segment in two passes, writing
 * vertex pairs into the leash render layer. The matrix stack is pushed and popped around the leash
 * so its translation does not leak into later rendering.
 */
package net.zalvaza.bookworm.client.render;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.util.math.Matrix4f;
import net.minecraft.entity.Entity;
import net.minecraft.entity.mob.MobEntity;
import net.minecraft.client.render.RenderLayer;
import net.minecraft.world.LightType;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.math.MathHelper;
import net.minecraft.client.util.math.MatrixStack;
import net.minecraft.client.render.VertexConsumer;
import net.minecraft.client.render.VertexConsumerProvider;
import net.minecraft.client.render.Frustum;
import net.minecraft.client.render.entity.EntityRendererFactory;
import net.minecraft.client.render.LightmapTextureManager;
import net.zalvaza.bookworm.client.animation.part.BookwormModelBase;

/**
 * Handles rendering a bookworm in the world
 */
@Environment(EnvType.CLIENT)
public abstract class BookwormEntityRenderer<T extends MobEntity> extends LivingBookwormRenderer<T> {
	public BookwormEntityRenderer(EntityRendererFactory.Context ctx, BookwormModelBase model, float shadowSize) {
		super(ctx, model, shadowSize);
	}
	
	/**
	 * Leaves the model null, so the public model field must be assigned before the parent's render
	 * runs, since that method calls methods on it without a check.
	 */
	public BookwormEntityRenderer(EntityRendererFactory.Context ctx, float shadowSize) {
		this(ctx, null, shadowSize);
	}
	
	@Override
	protected boolean hasLabel(T mobEntity) {
		// Needs the parent's check plus either shouldRenderName, or a custom name while being the same
		// entity as dispatcher.targetedEntity.
		return super.hasLabel(mobEntity) && (mobEntity.shouldRenderName() || mobEntity.hasCustomName() && mobEntity == dispatcher.targetedEntity);
	}
	
	@Override
	public boolean shouldRender(T mobEntity, Frustum frustum, double cameraX, double cameraY, double cameraZ) {
		// Falls back to the holder's bounding box, so the leash keeps being drawn when the mob is
		// off-screen but the entity holding it is in view.
		if (super.shouldRender(mobEntity, frustum, cameraX, cameraY, cameraZ)) {
			return true;
		} else {
			Entity entity = mobEntity.getHoldingEntity();
			return entity != null ? frustum.isVisible(entity.getVisibilityBoundingBox()) : false;
		}
	}
	
	@Override
	public void render(T mobEntity, float entityYaw, float tickDelta, MatrixStack matrixStack, VertexConsumerProvider vertexConsumerProvider, int light) {
		super.render(mobEntity, entityYaw, tickDelta, matrixStack, vertexConsumerProvider, light);
		Entity entity = mobEntity.getHoldingEntity();
		if (entity != null) {
			this.renderLeash(mobEntity, tickDelta, matrixStack, vertexConsumerProvider, entity);
		}
		
	}
	
	private <E extends Entity> void renderLeash(T entity, float tickDelta, MatrixStack matrices, VertexConsumerProvider provider, E holdingEntity) {
		matrices.push();
		Vec3d holdingPos = holdingEntity.getLeashPos(tickDelta);
		// 0.017453292 is pi/180 and the added term is pi/2. At body yaw 0 the angle is pi/2, where
		// cos is 0 and sin is 1, so offsetX and offsetZ come out equal to leashOffset.x and
		// leashOffset.z.
		double bodyYawRad = (MathHelper.lerp(tickDelta, entity.bodyYaw, entity.prevBodyYaw) * 0.017453292F) + 1.5707963267948966;
		Vec3d leashOffset = entity.getLeashOffset();
		double offsetX = Math.cos(bodyYawRad) * leashOffset.z + Math.sin(bodyYawRad) * leashOffset.x;
		double offsetZ = Math.sin(bodyYawRad) * leashOffset.z - Math.cos(bodyYawRad) * leashOffset.x;
		// World-space start of the leash: the interpolated position plus the rotated offset. dx,
		// dy and dz below are measured from this point to the holder.
		double x = MathHelper.lerp(tickDelta, entity.prevX, entity.getX()) + offsetX;
		double y = MathHelper.lerp(tickDelta, entity.prevY, entity.getY()) + leashOffset.y;
		double z = MathHelper.lerp(tickDelta, entity.prevZ, entity.getZ()) + offsetZ;
		// Moves the local origin by the same offset, so each piece can place its vertices as
		// fractions of dx, dy and dz.
		matrices.translate(offsetX, leashOffset.y, offsetZ);
		float dx = (float) (holdingPos.x - x);
		float dy = (float) (holdingPos.y - y);
		float dz = (float) (holdingPos.z - z);
		float thickness = 0.025F;
		VertexConsumer vertexConsumer = provider.getBuffer(RenderLayer.getLeash());
		Matrix4f matrix = matrices.peek().getModel();
		// fastInverseSqrt gives 1 / horizontal length, so (widthX, widthZ) has length thickness /
		// 2 and is used perpendicular to (dx, dz). For dx 3 and dz 4: 1/5 * 0.0125 = 0.0025,
		// giving widthX 0.01 and widthZ 0.0075, which has length 0.0125.
		float horizontalScale = MathHelper.fastInverseSqrt(dx * dx + dz * dz) * thickness / 2.0F;
		float widthX = dz * horizontalScale;
		float widthZ = dx * horizontalScale;
		BlockPos leashedBlockPos = new BlockPos(entity.getCameraPosVec(tickDelta));
		BlockPos holdingBlockPos = new BlockPos(holdingEntity.getCameraPosVec(tickDelta));
		// Block light comes from the renderer's getBlockLight; sky light is read straight from the
		// world at both ends.
		int leashedBlockLight = this.getBlockLight(entity, leashedBlockPos);
		int leashedSkyLight = entity.world.getLightLevel(LightType.SKY, leashedBlockPos);
		int holdingSkyLight = entity.world.getLightLevel(LightType.SKY, holdingBlockPos);
		int pieceIndex;
		// Each pass emits 25 vertex pairs (0 to 24 inclusive). The second pass runs backwards with
		// no vertical offset and the opposite shading, giving the rope's second face. Block light
		// at the holder is fixed at 1, so holdingBlockPos only feeds sky light.
		for (pieceIndex = 0; pieceIndex <= 24; ++pieceIndex) {
			renderLeashPiece(vertexConsumer, matrix, dx, dy, dz, leashedBlockLight, 1, leashedSkyLight, holdingSkyLight, thickness, thickness, widthX, widthZ, pieceIndex, false);
		}
		
		for (pieceIndex = 24; pieceIndex >= 0; --pieceIndex) {
			renderLeashPiece(vertexConsumer, matrix, dx, dy, dz, leashedBlockLight, 1, leashedSkyLight, holdingSkyLight, thickness, 0.0F, widthX, widthZ, pieceIndex, true);
		}
		
		matrices.pop();
	}
	
	/**
	 * Writes one vertex pair at fraction pieceIndex / 24 along the leash. Light is interpolated
	 * from the leashed end to the holder's end, and the height follows a sagging curve.
	 */
	private static void renderLeashPiece(VertexConsumer vertexConsumer, Matrix4f modelMatrix, float dx, float dy, float dz,
										 int leashedEntityBlockLight, int holdingEntityBlockLight, int leashedEntitySkyLight, int holdingEntitySkyLight,
										 float lineHeight, float lineOffsetY, float widthX, float widthZ, int pieceIndex, boolean isLeashKnot) {
		float progress = pieceIndex / 24.0F;
		// The cast truncates: leashed block light 10 and holder 1 at progress 0.5 give 5.5, which
		// becomes 5.
		int blockLight = (int) MathHelper.lerp(progress, leashedEntityBlockLight, holdingEntityBlockLight);
		int skyLight = (int) MathHelper.lerp(progress, leashedEntitySkyLight, holdingEntitySkyLight);
		int packedLight = LightmapTextureManager.pack(blockLight, skyLight);
		// Alternates the shade between 0.7 and 1.0 by index parity. isLeashKnot flips which parity
		// is dark, so the two passes stripe in opposite order.
		float shade = pieceIndex % 2 == (isLeashKnot ? 1 : 0) ? 0.7F : 1.0F;
		float red = 0.5F * shade;
		float green = 0.4F * shade;
		float blue = 0.3F * shade;
		float x = dx * progress;
		// Both branches sag below the straight line. For dy 2 at progress 0.5 the height is 2 *
		// 0.25 = 0.5, not 1. For dy -2 it is -2 + 2 * 0.25 = -1.5, not -1.
		float y = dy > 0.0F ? dy * progress * progress : dy - dy * (1.0F - progress) * (1.0F - progress);
		float z = dz * progress;
		// With lineOffsetY equal to lineHeight the pair slopes down from the first vertex to the
		// second; with 0 it slopes up. The two passes therefore form crossing ribbons.
		vertexConsumer.vertex(modelMatrix, x - widthX, y + lineOffsetY, z + widthZ).color(red, green, blue, 1.0F).light(packedLight).next();
		vertexConsumer.vertex(modelMatrix, x + widthX, y + lineHeight - lineOffsetY, z - widthZ).color(red, green, blue, 1.0F).light(packedLight).next();
	}
}
