// Stand-in for Minecraft 1.17 / Fabric (host): only what Bookworm calls.
package net.minecraft.client.render;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.Identifier;

/** A way of drawing (name) with a texture; the same kind and texture give the same layer. */
public class RenderLayer {
	private static final Map<String, RenderLayer> LAYERS = new HashMap<>();
	public final String name;
	public final Identifier texture;

	private RenderLayer(String name, Identifier texture) {
		this.name = name;
		this.texture = texture;
	}

	private static synchronized RenderLayer of(String name, Identifier texture) {
		return LAYERS.computeIfAbsent(name + "|" + texture, k -> new RenderLayer(name, texture));
	}

	public static RenderLayer getEntityCutoutNoCull(Identifier texture) {
		return of("entity_cutout_no_cull", texture);
	}

	public static RenderLayer getItemEntityTranslucentCull(Identifier texture) {
		return of("item_entity_translucent_cull", texture);
	}

	public static RenderLayer getOutline(Identifier texture) {
		return of("outline", texture);
	}

	public static RenderLayer getLeash() {
		return of("leash", null);
	}

	@Override
	public String toString() {
		return "RenderLayer[" + name + (texture == null ? "" : ", " + texture) + "]";
	}
}
