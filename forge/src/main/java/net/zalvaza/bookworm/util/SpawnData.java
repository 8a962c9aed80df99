/*
 * Holds one entity class's spawn chance, min and max, creature type and biomes. Static helpers
 * look these values up by entity and build biome arrays.
 */
package net.zalvaza.bookworm.util;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Set;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EnumCreatureType;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.common.BiomeDictionary;

public class SpawnData {
	
private Class<? extends EntityLiving> entity;
	
	private int chance;
	private int min;
	private int max;
	
	private Biome[] biomes;
	
	private EnumCreatureType type;
	
	
	//entity, chance, min, max, spawn type
	public SpawnData(Class<? extends EntityLiving> entity, int chance, int min, int max, EnumCreatureType type, Biome... biomes){
		this.entity = entity;
		this.chance = chance;
		this.min = min;
		this.max = max;
		// The varargs array is stored as given, and getBiomes returns that same array.
		this.biomes = biomes;
		this.type = type;
	}
	
	/**
	 * Returns {chance, min, max} from entries whose class equals the entity's exact class; a later
	 * match overwrites an earlier one, and no match leaves {0, 0, 0}.
	 */
	public static int[] getDataFromEntity(Entity e, List<SpawnData> spawnDataList){
		int[] data = new int[3];
		
		for(SpawnData d : spawnDataList){
			if(d.getEntity() == e.getClass()){
				data[0] = d.getChance();
				data[1] = d.getMin();
				data[2] = d.getMax();
			}
		}
		
		return data;
	}
	
	public Class<? extends EntityLiving> getEntity(){
		return entity;
	}
	
	public int getChance(){
		return chance;
	}
	
	public int getMin(){
		return min;
	}
	
	public int getMax(){
		return max;
	}
	
	public Biome[] getBiomes(){
		return this.biomes;
	}
	
	public EnumCreatureType getCreatureType(){
		return type;
	}
	
	/**
	 * Concatenates in order and keeps duplicates: [a, b] plus c gives [a, b, c].
	 */
	public static Biome[] mergeBiomes(Biome[] biomes, Biome... add){
		List<Biome> valid = Lists.newArrayList();
		for(Biome b : biomes)
			valid.add(b);
		for(Biome b : add)
			valid.add(b);
		
		return valid.toArray(new Biome[valid.size()]);
	}
	
	public static Biome[] mergeBiomes(Biome[]... biomes){
		List<Biome> valid = Lists.newArrayList();
		for(Biome biome[] : biomes){
		for(int i = 0; i < biome.length; i++)
			valid.add(biome[i]);
		}
		return valid.toArray(new Biome[valid.size()]);
	}
	
	/**
	 * Scans every registered biome in registry order and keeps those whose BiomeDictionary types
	 * include type.
	 */
	public static Biome[] getBiomesOfType(BiomeDictionary.Type type){
		List<Biome> valid = Lists.newArrayList();
		for(Biome b : Biome.REGISTRY){
			Set<BiomeDictionary.Type> types = BiomeDictionary.getTypes(b);
			if(types.contains(type))
				valid.add(b);
		}
		
		return valid.toArray(new Biome[valid.size()]);
	}

}
