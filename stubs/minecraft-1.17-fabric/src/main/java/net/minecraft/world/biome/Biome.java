// Stand-in for Minecraft 1.17 / Fabric (host): only what Bookworm calls.
package net.minecraft.world.biome;

/**
 * Holds just four values fixed by a public constructor, whereas the game builds a Biome through
 * Biome.Builder with further settings.
 */
public class Biome {
	private final Precipitation precipitation;
	private final Category category;
	private final float depth;
	private final float temperature;

	public Biome(Precipitation precipitation, Category category, float depth, float temperature) {
		this.precipitation = precipitation;
		this.category = category;
		this.depth = depth;
		this.temperature = temperature;
	}

	public Precipitation getPrecipitation() {
		return precipitation;
	}

	public Category getCategory() {
		return category;
	}

	public float getDepth() {
		return depth;
	}

	public float getTemperature() {
		return temperature;
	}

	public enum Precipitation {
		NONE, RAIN, SNOW
	}

	public enum Category {
		NONE, TAIGA, EXTREME_HILLS, JUNGLE, MESA, PLAINS, SAVANNA, ICY, THEEND, BEACH, FOREST, OCEAN, DESERT, RIVER, SWAMP, MUSHROOM, NETHER
	}
}
