// Stand-in for Minecraft 1.12 / Forge (host): only what Bookworm calls.
package net.minecraftforge.common;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.world.biome.Biome;

/** The types (hot, forest...) each biome has. */
public class BiomeDictionary {
	private static final Map<Biome, Set<Type>> TYPES = new HashMap<>();

	public static void addTypes(Biome biome, Type... types) {
		TYPES.computeIfAbsent(biome, b -> new LinkedHashSet<>()).addAll(Arrays.asList(types));
	}

	public static Set<Type> getTypes(Biome biome) {
		return Collections.unmodifiableSet(TYPES.getOrDefault(biome, Collections.emptySet()));
	}

	public static final class Type {
		private static final Map<String, Type> BY_NAME = new HashMap<>();
		public static final Type HOT = getType("HOT");
		public static final Type COLD = getType("COLD");
		public static final Type FOREST = getType("FOREST");
		public static final Type PLAINS = getType("PLAINS");

		private final String name;

		private Type(String name) {
			this.name = name;
		}

		/** The type of that name, made the first time it is asked for. */
		public static Type getType(String name, Type... subTypes) {
			return BY_NAME.computeIfAbsent(name.toUpperCase(), Type::new);
		}

		public String getName() {
			return name;
		}

		@Override
		public String toString() {
			return name;
		}
	}
}
