/*
 * Collects stateless helpers for entity motion, block lookups, nearest-entity searches and small
 * conversions. The nearest-entity searches scan the world's loaded entity list linearly.
 * getClosestEntityToEntity and getClosestEntityToPlayer only pass an entity's world and position
 * on to them.
 */
package net.zalvaza.bookworm.util;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.zalvaza.bookworm.common.entity.data.Gender;

public class BookwormUtils {

	public static final int NO_VALUE = -1;

	/**
	 * Both ends are inclusive, so 1.0 checked against 1.0 to 2.0 is true.
	 */
	public static boolean isFloatWithinBounds(float check, float min, float max) {
		return check <= max && check >= min;
	}
	
	public static BlockPos vecToBlockPos(Vec3d vec){
		return new BlockPos(vec.x, vec.y, vec.z);
	}
	

	/**
	 * A still entity is neither movingUp nor movingDown, since both compare strictly with the
	 * previous Y.
	 */
	public static boolean movingUp(Entity entity){
		return entity.posY > entity.prevPosY;
	}
	
	public static boolean movingDown(Entity entity){
		return entity.posY < entity.prevPosY;
	}
	
	/**
	 * <p>
	 * Returns true if the entity is now facing a different direction than their previous heading. This can be used to calculate if this entity is turning.
	 *
	 */
	public static boolean isEntityRotating(EntityLivingBase entity){
		return entity.prevRenderYawOffset != entity.renderYawOffset;
	}
	
	
	
	/**
	 * Only 1 maps to MALE; 0, -1 and every other value give FEMALE.
	 */
	public static Gender getGenderFromValue(int i){
		switch(i){
			case 1:
				return Gender.MALE;
			default:
				return Gender.FEMALE;
		}
				
	}
	
	/**
	 * Inserts a space inside an uppercase run before a capitalised word, before each capital that
	 * follows a non-capital, and between a letter and a non-letter: "HTMLParser" gives "HTML
	 * Parser", and "camelCase2" gives "camel Case 2".
	 */
	public static String splitCamelCase(String s) {
	   return s.replaceAll(
	      String.format("%s|%s|%s",
	         "(?<=[A-Z])(?=[A-Z][a-z])",
	         "(?<=[^A-Z])(?=[A-Z])",
	         "(?<=[A-Za-z])(?=[^A-Za-z])"
	      ), " "
	   );
	}

	public static boolean isEntityMoving(Entity e){
		// True only when both X and Z changed, so motion along a single axis returns false.
		return e.posX != e.prevPosX && e.posZ != e.prevPosZ;
	}

	public static int getAgeTForDays(int days) {

		// Equals -(days * 23960); 2 days gives -47920.
		return days*23960 - days*23960*2;

	}

	public static boolean blockAtPos(World worldObj, Block block, double posX, double posY, double posZ) {

		// BlockPos floors each coordinate, as in vecToBlockPos, so -0.5 maps to -1.
		Block blockAt = worldObj.getBlockState(new BlockPos(posX, posY, posZ)).getBlock();

		if(blockAt == block) return true;
		else return false;

	}

	public static Block getBlockAtPos(World worldObj, double posX, double posY, double posZ) {

		return worldObj.getBlockState(new BlockPos(posX, posY, posZ)).getBlock();

	}

	/**
	 * Searches around e for the nearest entity whose exact class differs from target's class;
	 * subclasses of that class still count.
	 */
	public static Entity getClosestEntityToEntity(Entity target, Entity e, double distance) {

		return getClosestEntity2(target.getClass(), e.world, e.posX, e.posY, e.posZ, distance);
	}

	public static Entity getClosestEntityToPlayer(EntityPlayer entityIn, double distance) {

		return getClosestEntity(entityIn.world, entityIn.posX, entityIn.posY, entityIn.posZ, distance);
	} 

	public static Entity getClosestEntity2(Class search, World world, double x, double y, double z, double distance)
	{
		double closestDistSq = -1.0;
		Entity entityFound = null;

		for (int i = 0; i < world.loadedEntityList.size(); i++)
		{
			Entity currE = world.loadedEntityList.get(i);

			if (currE.getClass() == search) continue;  // Skip entities of the searched class

			double distSq = currE.getDistanceSq(x, y, z);
			// A negative distance removes the range limit; otherwise the squared distance must be
			// strictly below distance squared, so with distance 4 an entity at squared distance 16
			// is skipped, and a tie keeps the earlier entity.
			if (((distance < 0.0D) || (distSq < distance * distance)) && (
					(closestDistSq == -1.0D) || (distSq < closestDistSq)))
			{
				closestDistSq = distSq;
				entityFound = currE;
			}
		}

		return entityFound;
	}

	public static Entity getClosestEntity(World world, double x, double y, double z, double distance)
	{
		double closestDistSq = -1.0;
		Entity entityFound = null;

		for (int i = 0; i < world.loadedEntityList.size(); i++)
		{
			Entity currE = world.loadedEntityList.get(i);

			// Skipping players also keeps getClosestEntityToPlayer from returning its own player.
			if ((currE instanceof EntityPlayer)) continue;  // Skip players

			double distSq = currE.getDistanceSq(x, y, z);
			if (((distance < 0.0D) || (distSq < distance * distance)) && (
					(closestDistSq == -1.0D) || (distSq < closestDistSq)))
			{
				closestDistSq = distSq;
				entityFound = currE;
			}
		}

		return entityFound;
	}
	
	/**
	 * Maps each element to itself; ConcurrentHashMap rejects null keys, so a set holding null
	 * throws NullPointerException.
	 */
	public static <T> Map<T, T> toMap(Set<T> set){
		Map<T, T> map = new ConcurrentHashMap<T, T>();
		
		for(T element : set){
			map.put(element, element);
		}
		
		return map;
	}
}
