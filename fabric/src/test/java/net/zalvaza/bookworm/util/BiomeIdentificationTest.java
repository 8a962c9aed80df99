/*
 * Tests BiomeIdentification's named biome types. types() runs every entry of the static TYPES map
 * against one synthetic biome and collects the names that accept it. The first test classifies
 * typical biomes and shows that a biome can be added to a type directly; the second pins the
 * thresholds and the categories left out.
 */
package net.zalvaza.bookworm.util;

import static net.zalvaza.bookworm.util.BiomeIdentification.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;

import org.junit.jupiter.api.Test;

import net.minecraft.world.biome.Biome;

/** Biome classification by name, then the classification rules. */
class BiomeIdentificationTest {
	static Biome b(String precipitation, String category, float depth, float temperature) {
		// The strings are enum constant names; valueOf throws on an unknown one.
		return new Biome(Biome.Precipitation.valueOf(precipitation), Biome.Category.valueOf(category), depth, temperature);
	}

	static Set<String> types(Biome b) {
		Set<String> s = new TreeSet<>();
		TYPES.forEach((name, c) -> {
			if (c.isBiomeValid(b)) s.add(name);
		});
		return s;
	}

	@Test
	void classifiesBiomes() {
		assertEquals(Set.of("Hot", "Sandy", "Dry"), types(b("NONE", "DESERT", 0.125F, 2.0F)));
		assertEquals(Set.of("Cold", "Snowy", "Coniferous", "Mountain"), types(b("SNOW", "TAIGA", 0.45F, -0.5F)));
		assertEquals(Set.of("Water", "Ocean"), types(b("RAIN", "OCEAN", -1.0F, 0.5F)));
		Biome mushroom = b("RAIN", "MUSHROOM", 0.2F, 0.9F);
		assertEquals(Set.of(), types(mushroom));
		// Adding to a type's biomes list makes that type accept the biome outright; the list
		// belongs to the shared TYPES entry, so the mushroom biome stays in it for the rest of the
		// run.
		getType("Lush").biomes.add(mushroom);
		assertEquals(Set.of("Lush"), types(mushroom));
		assertSame(SAVANNA, getType("Savanna"));
		// Type names are case sensitive.
		assertNull(getType("savanna"));
	}

	@Test
	void classificationRules() {
		// Bounds are inclusive.
		assertTrue(HOT.isBiomeValid(b("RAIN", "PLAINS", 0, 2.0F)));
		assertFalse(HOT.isBiomeValid(b("RAIN", "PLAINS", 0, 1.9F)));
		assertTrue(COLD.isBiomeValid(b("RAIN", "PLAINS", 0, 0.0F)));
		assertFalse(COLD.isBiomeValid(b("RAIN", "PLAINS", 0, 0.1F)));
		assertTrue(MOUNTAIN.isBiomeValid(b("RAIN", "PLAINS", 0.4F, 0.5F)));
		assertFalse(MOUNTAIN.isBiomeValid(b("RAIN", "PLAINS", 0.39F, 0.5F)));
		// Ocean, river, nether and end are no normal spawn biomes, so never hot, cold, high or dry.
		for (String c : new String[] {"OCEAN", "RIVER", "NETHER", "THEEND"}) {
			Biome hot = b("NONE", c, 1.0F, 2.0F), cold = b("NONE", c, 0, -1.0F);
			// Each of the four categories fails every check, even at temperature 2.0 and depth
			// 1.0, or at -1.0 for cold.
			assertFalse(isNormalSpawnBiome(hot) || HOT.isBiomeValid(hot) || MOUNTAIN.isBiomeValid(hot) || DRY.isBiomeValid(hot) || COLD.isBiomeValid(cold), c);
		}
		assertTrue(isNormalSpawnBiome(b("NONE", "MUSHROOM", 0, 0.5F)));
		assertEquals(Set.of("Water", "River"), types(b("RAIN", "RIVER", -0.5F, 0.5F)));
		// Snowy by snowfall or ice; coniferous by taiga or by snowfall at 0.25 or below.
		assertEquals(Set.of("Beach", "Snowy", "Coniferous"), types(b("SNOW", "BEACH", 0, 0.25F)));
		assertEquals(Set.of("Beach", "Snowy"), types(b("SNOW", "BEACH", 0, 0.3F)));
		assertEquals(Set.of("Snowy"), types(b("RAIN", "ICY", 0, 0.5F)));
		assertEquals(Set.of("Wet", "Swamp"), types(b("RAIN", "SWAMP", -0.2F, 0.8F)));
		assertEquals(Set.of("Wet", "Jungle"), types(b("RAIN", "JUNGLE", 0.1F, 0.95F)));
		// A NONE category with no precipitation classifies as Void and Dry.
		assertEquals(Set.of("Void", "Dry"), types(b("NONE", "NONE", 0.1F, 0.5F)));
	}
}
