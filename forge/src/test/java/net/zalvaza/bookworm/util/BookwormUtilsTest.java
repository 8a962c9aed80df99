/*
 * Tests BookwormUtils on a World that is fresh for each test, since JUnit makes a new instance for
 * each test method. It covers spawn data looked up by exact entity class, merging and typed lookup
 * of biome arrays, nearest-entity searches with their radius and class rules, movement and
 * rotation judged after a world update, block lookup at fractional coordinates, and small
 * converters. spawn places an entity and adds it to the world so the searches can find it.
 */
package net.zalvaza.bookworm.util;

import static net.zalvaza.bookworm.util.BookwormUtils.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;

import net.minecraft.block.*;
import net.minecraft.block.material.Material;
import net.minecraft.entity.*;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.*;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.common.BiomeDictionary;
import net.minecraftforge.common.BiomeDictionary.Type;
import net.zalvaza.bookworm.common.entity.data.Gender;
import org.junit.jupiter.api.Test;

class BookwormUtilsTest {
	static class Worm extends EntityLiving { Worm(World w) { super(w); } }
	/**
	 * Slug is a Worm, so the tests can tell exact-class matching from subclass matching.
	 */
	static class Slug extends Worm { Slug(World w) { super(w); } }

	final World world = new World(false);

	<T extends Entity> T spawn(T e, double x, double y, double z) {
		e.setPosition(x, y, z);
		world.spawnEntity(e);
		return e;
	}

	@Test
	void spawnDataByClassMergedBiomesAndBiomesOfType() {
		List<SpawnData> list = List.of(new SpawnData(Worm.class, 5, 1, 2, EnumCreatureType.CREATURE), new SpawnData(Slug.class, 9, 3, 4,
				EnumCreatureType.MONSTER), new SpawnData(Worm.class, 7, 2, 3, EnumCreatureType.CREATURE));
		// Worm has two entries, and the later one, 7 2 3, is returned.
		assertArrayEquals(new int[] {7, 2, 3}, SpawnData.getDataFromEntity(new Worm(world), list));
		assertArrayEquals(new int[] {9, 3, 4}, SpawnData.getDataFromEntity(new Slug(world), list));
		// Without its own entry a Slug gets three zeros, not the Worm entry, so matching is by
		// exact class.
		assertArrayEquals(new int[3], SpawnData.getDataFromEntity(new Slug(world), list.subList(0, 1)));

		Biome a = new Biome("test a"), b = new Biome("test b"), c = new Biome("test c");
		// Arrays and single biomes are joined in argument order, and duplicates are kept.
		assertArrayEquals(new Biome[] {a, b, c, a}, SpawnData.mergeBiomes(new Biome[] {a, b}, c, a));
		assertArrayEquals(new Biome[] {a, b, c, b}, SpawnData.mergeBiomes(new Biome[] {a}, new Biome[] {b, c}, new Biome[] {b}));
		Type damp = Type.getType("TEST_DAMP");
		int id = 700;
		for (Biome biome : new Biome[] {a, b, c}) Biome.REGISTRY.register(id++, new ResourceLocation("test", biome.getBiomeName().substring(5)), biome);
		BiomeDictionary.addTypes(a, Type.HOT, damp);
		BiomeDictionary.addTypes(b, Type.COLD);
		BiomeDictionary.addTypes(c, damp);
		assertArrayEquals(new Biome[] {a, c}, SpawnData.getBiomesOfType(damp));
		assertArrayEquals(new Biome[0], SpawnData.getBiomesOfType(Type.getType("TEST_NONE")));
	}

	@Test
	void closestEntitiesMovementRotationBlockAndMap() {
		EntityPlayer player = spawn(new EntityPlayer(world, "p"), 0, 64, 0);
		Worm worm = spawn(new Worm(world), 3, 64, 0);
		Slug slug = spawn(new Slug(world), 3, 64, 1);
		// The player stands at the point itself, yet the worm 3 blocks away is returned.
		assertSame(worm, getClosestEntity(world, 0, 64, 0, 10));
		assertSame(worm, getClosestEntityToPlayer(player, 10));
		// Worm.class rules out both the worm and the slug, a Worm subclass, which leaves the
		// player.
		assertSame(player, getClosestEntity2(Worm.class, world, 0, 64, 0, 10));
		assertSame(slug, getClosestEntityToEntity(worm, worm, 10));

		// Movement and rotation below are judged against where the entities were at this update.
		world.updateEntities();
		worm.setPosition(4, 65, 1);
		worm.renderYawOffset = 30;
		slug.setPosition(3, 63, 2);
		assertTrue(movingUp(worm) && !movingDown(worm) && isEntityMoving(worm) && isEntityRotating(worm));
		// The slug only went down one and across in z, which does not count as moving.
		assertTrue(movingDown(slug) && !movingUp(slug) && !isEntityMoving(slug) && !isEntityRotating(slug));

		Block stone = new Block(Material.ROCK);
		world.setBlockState(new BlockPos(3, 63, 0), stone.getDefaultState());
		assertTrue(blockAtPos(world, stone, 3.7, 63.2, 0.5));
		assertFalse(blockAtPos(world, stone, 3.7, 64.2, 0.5));
		assertSame(stone, getBlockAtPos(world, 3.2, 63.9, 0.9));
		world.setBlockState(new BlockPos(-1, 63, -1), stone.getDefaultState());
		// Negative coordinates floor to -1 rather than truncating to 0.
		assertTrue(blockAtPos(world, stone, -0.5, 63.2, -0.5));
		assertSame(stone, getBlockAtPos(world, -0.5, 63.2, -0.5));
		assertEquals(Map.of("a", "a", "b", "b"), toMap(Set.of("a", "b")));
	}

	@Test
	void radiusIsStrictAndNegativeUnlimited() {
		spawn(new Worm(world), 1000, 0, 0);
		Worm near = spawn(new Worm(world), 0, 0, 5);
		// A negative radius means no limit.
		assertSame(near, getClosestEntity(world, 0, 0, 0, -1));
		// The radius is strict: a worm exactly 5 away is out.
		assertNull(getClosestEntity(world, 0, 0, 0, 5));
		assertSame(near, getClosestEntity(world, 0, 0, 0, 5.01));
		assertSame(near, getClosestEntity2(Slug.class, world, 0, 0, 0, -1));
		assertNull(getClosestEntity2(Slug.class, world, 0, 0, 0, 5));
	}

	@Test
	void smallHelpers() {
		// Both bounds are inclusive, while 2.01 and NaN fall outside.
		assertTrue(isFloatWithinBounds(1, 1, 2) && isFloatWithinBounds(2, 1, 2));
		assertFalse(isFloatWithinBounds(2.01F, 1, 2) || isFloatWithinBounds(Float.NaN, 1, 2));
		// Each axis is floored: -0.5 to -1, 0.9 to 0, 2.1 to 2.
		assertEquals(new BlockPos(-1, 0, 2), vecToBlockPos(new Vec3d(-0.5, 0.9, 2.1)));
		assertEquals(Gender.MALE, getGenderFromValue(1));
		assertEquals(Gender.FEMALE, getGenderFromValue(0));
		assertEquals("camel HTML Parser 2", splitCamelCase("camelHTMLParser2"));
		assertEquals(-47920, getAgeTForDays(2));
	}
}
