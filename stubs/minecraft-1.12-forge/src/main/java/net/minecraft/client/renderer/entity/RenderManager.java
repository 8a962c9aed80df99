// Stand-in for Minecraft 1.12 / Forge (host): only what Bookworm calls.
package net.minecraft.client.renderer.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.entity.Entity;

public class RenderManager {
	/** The renderer of each entity class. */
	public final Map<Class<? extends Entity>, Render<? extends Entity>> entityRenderMap = new LinkedHashMap<>();
}
