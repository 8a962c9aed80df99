/*
 * Base for client-only feature renderers that draw with a texture chosen by a context: getTexture
 * passes each entity to the context given at construction. Subclasses implement render using the
 * matrix stack, vertex consumers, light, the entity, and its animation and head angles.
 */
package net.zalvaza.bookworm.client.render;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.render.VertexConsumerProvider;
import net.minecraft.client.util.math.MatrixStack;
import net.minecraft.entity.Entity;
import net.minecraft.util.Identifier;

@Environment(EnvType.CLIENT)
public abstract class BookwormFeatureRenderer<T extends Entity> {
	
	private final BookwormFeatureRendererContext<T> context;
	
	public BookwormFeatureRenderer(final BookwormFeatureRendererContext<T> context) {
		this.context = context;
	}
	
	protected Identifier getTexture(T entity) {
		return context.getTexture(entity);
	}
	
	public abstract void render(MatrixStack matrix, VertexConsumerProvider vertex, int light,
			T entity, float limbAngle, float limbDistance, float tickDelta,
			float animationProgress, float headYaw, float headPitch);

}
