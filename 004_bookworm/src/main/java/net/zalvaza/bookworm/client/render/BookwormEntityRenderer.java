package net.zalvaza.bookworm.client.render;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1159;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1921;
import net.minecraft.class_1944;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4604;
import net.minecraft.class_5617;
import net.minecraft.class_765;
import net.zalvaza.bookworm.client.animation.part.BookwormModelBase;

/**
 * Handles rendering a bookworm in the world
 */
@Environment(EnvType.CLIENT)
public abstract class BookwormEntityRenderer<T extends class_1308> extends LivingBookwormRenderer<T> {
	public BookwormEntityRenderer(class_5617.class_5618 ctx, BookwormModelBase model, float shadowSize) {
		super(ctx, model, shadowSize);
	}
	
	/**
	 * Passes a null model, and the parent render calls the model without a check, so a subclass
	 * must set model before rendering.
	 */
	public BookwormEntityRenderer(class_5617.class_5618 ctx, float shadowSize) {
		this(ctx, null, shadowSize);
	}
	
	@Override
	protected boolean method_3921(T mobEntity) {
		// Needs the parent's check plus either method_5733, or a custom name while being the same
		// entity as field_4676.field_4678.
		return super.method_3921(mobEntity) && (mobEntity.method_5733() || mobEntity.method_16914() && mobEntity == field_4676.field_4678);
	}
	
	@Override
	public boolean method_3933(T mobEntity, class_4604 frustum, double cameraX, double cameraY, double cameraZ) {
		// Also drawn when the entity holding the leash is in view, so a leash stays visible when
		// its mob is off screen.
		if (super.method_3933(mobEntity, frustum, cameraX, cameraY, cameraZ)) {
			return true;
		} else {
			class_1297 entity = mobEntity.method_5933();
			return entity != null ? frustum.method_23093(entity.method_5830()) : false;
		}
	}
	
	@Override
	public void method_3936(T mobEntity, float entityYaw, float tickDelta, class_4587 matrixStack, class_4597 vertexConsumerProvider, int light) {
		super.method_3936(mobEntity, entityYaw, tickDelta, matrixStack, vertexConsumerProvider, light);
		class_1297 entity = mobEntity.method_5933();
		if (entity != null) {
			this.renderLeash(mobEntity, tickDelta, matrixStack, vertexConsumerProvider, entity);
		}
		
	}
	
	private <E extends class_1297> void renderLeash(T entity, float tickDelta, class_4587 matrices, class_4597 provider, E holdingEntity) {
		matrices.method_22903();
		class_243 holdingPos = holdingEntity.method_30951(tickDelta);
		// Converts degrees to radians (0.017453292 is pi/180) and adds a quarter turn. A body yaw
		// of 90 gives about 3.1416.
		double bodyYawRad = (class_3532.method_16439(tickDelta, entity.field_6283, entity.field_6220) * 0.017453292F) + 1.5707963267948966;
		class_243 leashOffset = entity.method_29919();
		// Rotates the horizontal parts of the leash offset by that angle. The y part is used
		// unrotated.
		double offsetX = Math.cos(bodyYawRad) * leashOffset.field_1350 + Math.sin(bodyYawRad) * leashOffset.field_1352;
		double offsetZ = Math.sin(bodyYawRad) * leashOffset.field_1350 - Math.cos(bodyYawRad) * leashOffset.field_1352;
		double x = class_3532.method_16436(tickDelta, entity.field_6014, entity.method_23317()) + offsetX;
		double y = class_3532.method_16436(tickDelta, entity.field_6036, entity.method_23318()) + leashOffset.field_1351;
		double z = class_3532.method_16436(tickDelta, entity.field_5969, entity.method_23321()) + offsetZ;
		// Moves the origin to the leash start. Vertices are then built from 0 up to dx, dy, dz,
		// the span to the holder.
		matrices.method_22904(offsetX, leashOffset.field_1351, offsetZ);
		float dx = (float) (holdingPos.field_1352 - x);
		float dy = (float) (holdingPos.field_1351 - y);
		float dz = (float) (holdingPos.field_1350 - z);
		float thickness = 0.025F;
		class_4588 vertexConsumer = provider.getBuffer(class_1921.method_23587());
		class_1159 matrix = matrices.method_23760().method_23761();
		// The half-width is taken perpendicular to the horizontal span. Swapping dx and dz gives
		// the vector (-dz, dx), which is at right angles to (dx, dz).
		float horizontalScale = class_3532.method_22858(dx * dx + dz * dz) * 0.025F / 2.0F;
		float widthX = dz * horizontalScale;
		float widthZ = dx * horizontalScale;
		class_2338 blockPos = new class_2338(entity.method_5836(tickDelta));
		class_2338 blockPos2 = new class_2338(holdingEntity.method_5836(tickDelta));
		int leashedBlockLight = this.method_24087(entity, blockPos);
		int leashedSkyLight = entity.field_6002.method_8314(class_1944.field_9284, blockPos);
		int holdingSkyLight = entity.field_6002.method_8314(class_1944.field_9284, blockPos2);
		int pieceIndex;
		// Each pass emits 25 vertex pairs (0 to 24 inclusive). The second pass runs backwards with
		// no vertical offset and the opposite shading, giving the rope's second face. Block light
		// at the holder is fixed at 1, so blockPos2 only feeds sky light.
		for (pieceIndex = 0; pieceIndex <= 24; ++pieceIndex) {
			renderLeashPiece(vertexConsumer, matrix, dx, dy, dz, leashedBlockLight, 1, leashedSkyLight, holdingSkyLight, 0.025F, 0.025F, widthX, widthZ, pieceIndex, false);
		}
		
		for (pieceIndex = 24; pieceIndex >= 0; --pieceIndex) {
			renderLeashPiece(vertexConsumer, matrix, dx, dy, dz, leashedBlockLight, 1, leashedSkyLight, holdingSkyLight, 0.025F, 0.0F, widthX, widthZ, pieceIndex, true);
		}
		
		matrices.method_22909();
	}
	
	private static void renderLeashPiece(class_4588 vertexConsumer, class_1159 modelMatrix, float dx, float dy, float dz,
										 int leashedEntityBlockLight, int holdingEntityBlockLight, int leashedEntitySkyLight, int holdingEntitySkyLight,
										 float lineHeight, float lineOffsetY, float widthX, float widthZ, int pieceIndex, boolean isLeashKnot) {
		// Progress is 0 at the leashed entity and 1 at the holder. Piece 12 gives 0.5.
		float progress = (float) pieceIndex / 24.0F;
		int blockLight = (int) class_3532.method_16439(progress, (float) leashedEntityBlockLight, (float) holdingEntityBlockLight);
		int skyLight = (int) class_3532.method_16439(progress, (float) leashedEntitySkyLight, (float) holdingEntitySkyLight);
		int packedLight = class_765.method_23687(blockLight, skyLight);
		// Alternate pieces are darkened to 0.7. The second pass flips the parity so the two faces
		// alternate out of step.
		float shade = pieceIndex % 2 == (isLeashKnot ? 1 : 0) ? 0.7F : 1.0F;
		float red = 0.5F * shade;
		float green = 0.4F * shade;
		float blue = 0.3F * shade;
		float x = dx * progress;
		// Both branches run from 0 at progress 0 to dy at progress 1, with the sag near the lower
		// end. With dy = 2 and progress 0.5, y is 0.5. With dy = -2, y is -1.5.
		float y = dy > 0.0F ? dy * progress * progress : dy - dy * (1.0F - progress) * (1.0F - progress);
		float z = dz * progress;
		// Two vertices per piece, one each side of the centre line, joined into a strip.
		vertexConsumer.method_22918(modelMatrix, x - widthX, y + lineOffsetY, z + widthZ).method_22915(red, green, blue, 1.0F).method_22916(packedLight).method_1344();
		vertexConsumer.method_22918(modelMatrix, x + widthX, y + lineHeight - lineOffsetY, z - widthZ).method_22915(red, green, blue, 1.0F).method_22916(packedLight).method_1344();
	}
}
