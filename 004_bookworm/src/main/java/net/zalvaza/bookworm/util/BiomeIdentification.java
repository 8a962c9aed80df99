package net.zalvaza.bookworm.util;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.minecraft.class_1959;

public class BiomeIdentification {

    /**
     * Must be declared before the constants below: each BiomeClassification constructor puts
     * itself here during static initialisation, and a later declaration would leave TYPES null at
     * that point. A repeated name replaces the earlier entry.
     */
    public static final BiMap<String, BiomeClassification> TYPES = HashBiMap.create();
    /**
     * Both bounds are inclusive: a method_8712() of exactly 2.0 counts as Hot, and exactly 0.0
     * counts as Cold.
     */
    public static final BiomeClassification HOT = new BiomeClassification("Hot", biome -> biome.method_8712() >= 2.0F && isNormalSpawnBiome(biome));
    public static final BiomeClassification COLD = new BiomeClassification("Cold", biome -> biome.method_8712() <= 0.0F && isNormalSpawnBiome(biome));
    public static final BiomeClassification PLAINS = new BiomeClassification("Plains", biome -> biome.method_8688().equals(class_1959.class_1961.field_9355));
    public static final BiomeClassification MESA = new BiomeClassification("Mesa", biome -> biome.method_8688().equals(class_1959.class_1961.field_9354));
    public static final BiomeClassification FOREST = new BiomeClassification("Forest", biome -> biome.method_8688().equals(class_1959.class_1961.field_9370));
    public static final BiomeClassification MOUNTAIN = new BiomeClassification("Mountain", biome -> biome.method_8695() >= 0.4F && isNormalSpawnBiome(biome));
    public static final BiomeClassification HILLS = new BiomeClassification("Hills", biome -> biome.method_8688().equals(class_1959.class_1961.field_9357));
    public static final BiomeClassification SWAMP = new BiomeClassification("Swamp", biome -> biome.method_8688().equals(class_1959.class_1961.field_9364));
    public static final BiomeClassification SANDY = new BiomeClassification("Sandy", biome -> biome.method_8688().equals(class_1959.class_1961.field_9368));
    public static final BiomeClassification SNOWY = new BiomeClassification("Snowy", biome -> biome.method_8694().equals(class_1959.class_1963.field_9383) || biome.method_8688().equals(class_1959.class_1961.field_9362));
    public static final BiomeClassification BEACH = new BiomeClassification("Beach", biome -> biome.method_8688().equals(class_1959.class_1961.field_9363));
    public static final BiomeClassification VOID = new BiomeClassification("Void", biome -> biome.method_8688().equals(class_1959.class_1961.field_9371));
    public static final BiomeClassification JUNGLE = new BiomeClassification("Jungle", biome -> biome.method_8688().equals(class_1959.class_1961.field_9358));
    public static final BiomeClassification SAVANNA = new BiomeClassification("Savanna", biome -> biome.method_8688().equals(class_1959.class_1961.field_9356));
    /**
     * Matches either of the two categories that OCEAN and RIVER test separately.
     */
    public static final BiomeClassification WATER = new BiomeClassification("Water", biome -> biome.method_8688().equals(class_1959.class_1961.field_9367) || biome.method_8688().equals(class_1959.class_1961.field_9369));
    public static final BiomeClassification RIVER = new BiomeClassification("River", biome -> biome.method_8688().equals(class_1959.class_1961.field_9369));
    public static final BiomeClassification OCEAN = new BiomeClassification("Ocean", biome -> biome.method_8688().equals(class_1959.class_1961.field_9367));
    public static final BiomeClassification DRY = new BiomeClassification("Dry", biome -> biome.method_8694().equals(class_1959.class_1963.field_9384) && isNormalSpawnBiome(biome));
    public static final BiomeClassification WET = new BiomeClassification("Wet", biome -> biome.method_8688().equals(class_1959.class_1961.field_9364) || biome.method_8688().equals(class_1959.class_1961.field_9358));
    public static final BiomeClassification CONIFEROUS = new BiomeClassification("Coniferous", biome -> biome.method_8688().equals(class_1959.class_1961.field_9361) || (biome.method_8694().equals(class_1959.class_1963.field_9383) && biome.method_8712() <= 0.25F));
    /**
     * These four never match by predicate. A biome counts only if it is added to the biomes list.
     */
    public static final BiomeClassification SPARSE = new BiomeClassification("Sparse", biome -> false);
    public static final BiomeClassification DENSE = new BiomeClassification("Dense", biome -> false);
    public static final BiomeClassification LUSH = new BiomeClassification("Lush", biome -> false);
    public static final BiomeClassification DEAD = new BiomeClassification("Dead", biome -> false);

    public static class BiomeClassification {
        public String name;
        public List<class_1959> biomes = new ArrayList<>();
        public Function<class_1959, Boolean> isOfType;

        public BiomeClassification(String name, Function<class_1959, Boolean> isOfType) {
            this.name = name;
            this.isOfType = isOfType;
            TYPES.put(name, this);
        }

        /**
         * The explicit list is checked first, so the predicate runs only for biomes not listed.
         */
        public boolean isBiomeValid(class_1959 biome) {
            return biomes.contains(biome) || isOfType.apply(biome);
        }
    }

    /**
     * Lookup is by the exact, case-sensitive name passed to the constructor, e.g. "Hot". An
     * unknown name returns null.
     */
    public static BiomeClassification getType(String type) {
        return TYPES.get(type);
    }

    /**
     * Rejects four categories, including the two that OCEAN and RIVER test. HOT, COLD, MOUNTAIN
     * and DRY rely on this to skip those biomes.
     */
    public static boolean isNormalSpawnBiome(class_1959 biome) {
        return !biome.method_8688().equals(class_1959.class_1961.field_9367) && !biome.method_8688().equals(class_1959.class_1961.field_9369) && !biome.method_8688().equals(class_1959.class_1961.field_9366) && !biome.method_8688().equals(class_1959.class_1961.field_9360);
    }

}
