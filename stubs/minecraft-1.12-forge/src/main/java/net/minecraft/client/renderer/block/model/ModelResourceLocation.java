// Stand-in for Minecraft 1.12 / Forge (host): only what Bookworm calls.
package net.minecraft.client.renderer.block.model;

import java.util.Locale;

import net.minecraft.util.ResourceLocation;

/** A model's name and variant, "namespace:path#variant". */
public class ModelResourceLocation extends ResourceLocation {
	private final String variant;

	public ModelResourceLocation(ResourceLocation location, String variant) {
		super(location.getResourceDomain(), location.getResourcePath());
		this.variant = variant.toLowerCase(Locale.ROOT);
	}

	public String getVariant() {
		return variant;
	}

	@Override
	public String toString() {
		return super.toString() + "#" + variant;
	}
}
