// Stand-in for Minecraft 1.17 / Fabric (host): only what Bookworm calls.
package net.minecraft.client.render.entity;

import net.minecraft.client.font.TextRenderer;
import net.minecraft.client.render.Frustum;
import net.minecraft.client.render.VertexConsumerProvider;
import net.minecraft.client.util.math.MatrixStack;
import net.minecraft.entity.Entity;
import net.minecraft.text.Text;
import net.minecraft.util.Identifier;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.LightType;

/** Draws one kind of entity; the base draws its name label when it has one. */
public abstract class EntityRenderer<T extends Entity> {
	protected final EntityRenderDispatcher dispatcher;
	private final TextRenderer textRenderer;
	protected float shadowRadius;

	protected EntityRenderer(EntityRendererFactory.Context ctx) {
		this.dispatcher = ctx.getRenderDispatcher();
		this.textRenderer = ctx.getTextRenderer();
	}

	public abstract Identifier getTexture(T entity);

	/** In view when the entity's box is in the frustum. */
	public boolean shouldRender(T entity, Frustum frustum, double cameraX, double cameraY, double cameraZ) {
		return frustum.isVisible(entity.getVisibilityBoundingBox());
	}

	public void render(T entity, float yaw, float tickDelta, MatrixStack matrices, VertexConsumerProvider vertexConsumers, int light) {
		if (hasLabel(entity)) renderLabelIfPresent(entity, entity.getName(), matrices, vertexConsumers, light);
	}

	protected boolean hasLabel(T entity) {
		return entity.shouldRenderName() || entity.hasCustomName() && entity == dispatcher.targetedEntity;
	}

	/** The name, centred half a block above the entity, if the camera is within 64 blocks. */
	protected void renderLabelIfPresent(T entity, Text text, MatrixStack matrices, VertexConsumerProvider vertexConsumers, int light) {
		if (dispatcher.getSquaredDistanceToCamera(entity) > 4096.0) return;
		matrices.push();
		matrices.translate(0.0, entity.getHeight() + 0.5F, 0.0);
		matrices.scale(-0.025F, -0.025F, 0.025F);
		textRenderer.draw(text, -textRenderer.getWidth(text.getString()) / 2.0F, 0.0F, 0xFFFFFFFF, false, matrices.peek().getModel(), vertexConsumers, false, 0, light);
		matrices.pop();
	}

	protected int getBlockLight(T entity, BlockPos pos) {
		return entity.world.getLightLevel(LightType.BLOCK, pos);
	}

	public TextRenderer getTextRenderer() {
		return textRenderer;
	}
}
