// Stand-in for Minecraft 1.17 / Fabric (host): only what Bookworm calls.
package net.minecraft.client.render.entity;

import net.minecraft.client.font.TextRenderer;
import net.minecraft.entity.Entity;

/** Makes an entity renderer from what the game hands to renderers. */
@FunctionalInterface
public interface EntityRendererFactory<T extends Entity> {
	EntityRenderer<T> create(Context ctx);

	class Context {
		private final EntityRenderDispatcher renderDispatcher;
		private final TextRenderer textRenderer;

		public Context(EntityRenderDispatcher renderDispatcher, TextRenderer textRenderer) {
			this.renderDispatcher = renderDispatcher;
			this.textRenderer = textRenderer;
		}

		public EntityRenderDispatcher getRenderDispatcher() {
			return renderDispatcher;
		}

		public TextRenderer getTextRenderer() {
			return textRenderer;
		}
	}
}
