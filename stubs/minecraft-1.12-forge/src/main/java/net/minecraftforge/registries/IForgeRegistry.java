// Stand-in for Minecraft 1.12 / Forge (host): only what Bookworm calls.
package net.minecraftforge.registries;

import java.util.Set;

import net.minecraft.util.ResourceLocation;

public interface IForgeRegistry<V> extends Iterable<V> {
	/** Registers the value under its registry name; a name registered again is replaced. */
	void register(V value);

	V getValue(ResourceLocation key);

	boolean containsKey(ResourceLocation key);

	Set<ResourceLocation> getKeys();
}
