/*
 * Named biome classifications, each a predicate over a Biome plus an explicit biome list, that
 * register themselves by name in the shared TYPES map as they are constructed. A classification is
 * fetched by name through getType and tested with isBiomeValid, which accepts a biome that is
 * listed or that the predicate matches. The predicates read category, temperature, depth and
 * precipitation, and several use isNormalSpawnBiome to leave out water, Nether and End biomes.
 * Classifications overlap, so a swamp matches both Swamp and Wet.
 */
package net.zalvaza.bookworm.util;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.minecraft.world.biome.Biome;

public class BiomeIdentification {

    /**
     * Must be declared before the classification constants. Static fields initialize in textual
     * order and each constructor puts itself here, so declaring it later would leave TYPES null
     * and make the first constructor throw NullPointerException.
     */
    public static final BiMap<String, BiomeClassification> TYPES = HashBiMap.create();
    
    /**
     * isNormalSpawnBiome excludes ocean, river, Nether and End biomes, so only land biomes can
     * count as hot.
     * Both bounds are inclusive: a getTemperature() of exactly 2.0 counts as Hot, and exactly 0.0
     * counts as Cold.
     */
    public static final BiomeClassification HOT = new BiomeClassification("Hot", biome -> {
		return biome.getTemperature() >= 2.0F && isNormalSpawnBiome(biome);
	});
    
    public static final BiomeClassification COLD = new BiomeClassification("Cold", biome -> {
		return biome.getTemperature() <= 0.0F && isNormalSpawnBiome(biome);
	});
    
    public static final BiomeClassification PLAINS = new BiomeClassification("Plains", biome -> {
    	return biome.getCategory().equals(Biome.Category.PLAINS);
    });
    
    public static final BiomeClassification MESA = new BiomeClassification("Mesa", biome -> {
    	return biome.getCategory().equals(Biome.Category.MESA);
    });
    
    public static final BiomeClassification FOREST = new BiomeClassification("Forest", biome -> {
    	return biome.getCategory().equals(Biome.Category.FOREST);
    });

    /**
     * Uses depth rather than category: a land biome with depth 0.45 counts, and one with 0.3 does
     * not.
     */
    public static final BiomeClassification MOUNTAIN= new BiomeClassification("Mountain", biome -> {
    	return biome.getDepth() >= 0.4f && isNormalSpawnBiome(biome);
    });
    
    public static final BiomeClassification HILLS = new BiomeClassification("Hills", biome -> {
    	return biome.getCategory().equals(Biome.Category.EXTREME_HILLS);
    });
    
    public static final BiomeClassification SWAMP = new BiomeClassification("Swamp", biome -> {
    	return biome.getCategory().equals(Biome.Category.SWAMP);
    });
    
    public static final BiomeClassification SANDY = new BiomeClassification("Sandy", biome -> {
    	return biome.getCategory().equals(Biome.Category.DESERT);
    });
    
    public static final BiomeClassification SNOWY = new BiomeClassification("Snowy", biome -> {
    	// Either test is enough, so a biome of category ICY counts even without snow
    	// precipitation.
    	return biome.getPrecipitation().equals(Biome.Precipitation.SNOW) || biome.getCategory().equals(Biome.Category.ICY);
    });
    
    public static final BiomeClassification BEACH = new BiomeClassification("Beach", biome -> {
    	return biome.getCategory().equals(Biome.Category.BEACH);
    });
    
    public static final BiomeClassification VOID = new BiomeClassification("Void", biome -> {
    	return biome.getCategory().equals(Biome.Category.NONE);
    });
    
    public static final BiomeClassification JUNGLE = new BiomeClassification("Jungle", biome -> {
    	return biome.getCategory().equals(Biome.Category.JUNGLE);
    });
    
    public static final BiomeClassification SAVANNA = new BiomeClassification("Savanna", biome -> {
    	return biome.getCategory().equals(Biome.Category.SAVANNA);
    });
    
    public static final BiomeClassification WATER = new BiomeClassification("Water", biome -> {
    	// Matches exactly the union of RIVER and OCEAN, the categories isNormalSpawnBiome rejects.
    	return (biome.getCategory().equals(Biome.Category.OCEAN) || biome.getCategory().equals(Biome.Category.RIVER));
    });
    
    public static final BiomeClassification RIVER = new BiomeClassification("River", biome -> {
    	return biome.getCategory().equals(Biome.Category.RIVER);
    });
    
    public static final BiomeClassification OCEAN = new BiomeClassification("Ocean", biome -> {
    	return biome.getCategory().equals(Biome.Category.OCEAN);
    });
    
    public static final BiomeClassification DRY = new BiomeClassification("Dry", biome -> {
    	// The isNormalSpawnBiome check keeps Nether and End categories out even when their
    	// precipitation is NONE.
    	return biome.getPrecipitation().equals(Biome.Precipitation.NONE) && isNormalSpawnBiome(biome);
    });
    
    public static final BiomeClassification WET = new BiomeClassification("Wet", (biome) -> {
		return biome.getCategory().equals(Biome.Category.SWAMP) || biome.getCategory().equals(Biome.Category.JUNGLE);
	});
    
    public static final BiomeClassification CONIFEROUS = new BiomeClassification("Coniferous", (biome) -> {
    	// Taiga category always counts. Otherwise the biome needs snow precipitation and a
    	// temperature of at most 0.25, so a snowy non-taiga biome at 0.25 counts and one at 0.3
    	// does not.
    	return biome.getCategory().equals(Biome.Category.TAIGA)  || (biome.getPrecipitation().equals(Biome.Precipitation.SNOW) && biome.getTemperature() <= 0.25F);
    });
    
    /**
     * This predicate and those of DENSE, LUSH and DEAD always return false, so isBiomeValid
     * accepts only biomes added to their biomes list.
     */
    public static final BiomeClassification SPARSE = new BiomeClassification("Sparse", (biome) -> {
    	return false;
    });
    
    public static final BiomeClassification DENSE = new BiomeClassification("Dense", (biome) -> {
    	return false;
    });
    
    public static final BiomeClassification LUSH = new BiomeClassification("Lush", (biome) -> {
    	return false;
    });
    
    public static final BiomeClassification DEAD = new BiomeClassification("Dead", (biome) -> {
    	return false;
    });
    
    public static BiomeClassification getType(String type) {
        // Lookup is by exact, case-sensitive name, so an unknown name such as "hot" returns null.
        return TYPES.get(type);
    }
    
    public static boolean isNormalSpawnBiome(Biome biome) {
		return !biome.getCategory().equals(Biome.Category.OCEAN) && !biome.getCategory().equals(Biome.Category.RIVER) && 
				!biome.getCategory().equals(Biome.Category.NETHER) && !biome.getCategory().equals(Biome.Category.THEEND);
	}

    public static class BiomeClassification {

        public String name;
        public List<Biome> biomes = new ArrayList<Biome>();
        /**
         * Returns a boxed Boolean that isBiomeValid unboxes, so a predicate returning null throws
         * NullPointerException there.
         */
        public Function<Biome,Boolean> isOfType;

        public BiomeClassification(String name, Function<Biome, Boolean> isOfType) {
            this.name = name;
            this.isOfType = isOfType;
            // Registers under its name while the constructor runs, so a new classification with an
            // existing name replaces the earlier one in TYPES.
            TYPES.put(name, this);
        }

        public boolean isBiomeValid(Biome input) {
            // The explicit list is checked first and the || short-circuits, so the predicate is
            // not run for listed biomes.
            return biomes.contains(input) || isOfType.apply(input);
        }

    }

}
