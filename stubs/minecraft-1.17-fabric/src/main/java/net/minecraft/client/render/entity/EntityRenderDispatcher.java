// Stand-in for Minecraft 1.17 / Fabric (host): only what Bookworm calls.
package net.minecraft.client.render.entity;

import net.minecraft.client.font.TextRenderer;
import net.minecraft.client.render.Camera;
import net.minecraft.entity.Entity;

/** Dispatches entity rendering; knows the camera and the entity under the crosshair. */
public class EntityRenderDispatcher {
	public Camera camera = new Camera();
	public Entity targetedEntity;
	private final TextRenderer textRenderer;

	public EntityRenderDispatcher(TextRenderer textRenderer) {
		this.textRenderer = textRenderer;
	}

	public TextRenderer getTextRenderer() {
		return textRenderer;
	}

	public double getSquaredDistanceToCamera(Entity entity) {
		return camera.getPos().squaredDistanceTo(entity.getPos());
	}

	public double getSquaredDistanceToCamera(double x, double y, double z) {
		return camera.getPos().squaredDistanceTo(x, y, z);
	}
}
