// Stand-in for Minecraft 1.12 / Forge (host): only what Bookworm calls.
package net.minecraft.world.biome;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.RegistryNamespaced;

public class Biome {
	/** Every biome, by name; mods register theirs. */
	public static final RegistryNamespaced<ResourceLocation, Biome> REGISTRY = new RegistryNamespaced<>();

	private final String biomeName;

	public Biome(String biomeName) {
		this.biomeName = biomeName;
	}

	public String getBiomeName() {
		return biomeName;
	}

	@Override
	public String toString() {
		return "Biome[" + biomeName + "]";
	}
}
