/*
 * Checks the static helpers of BookwormUtils: a .tbl zip loaded into a tree of named model parts,
 * block lookups at floored world coordinates, entity motion and rotation judged against previous
 * values, camel-case splitting, gender and age values, and opening bundled resources.
 */
package net.zalvaza.bookworm.util;

import static net.zalvaza.bookworm.util.BookwormUtils.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.util.List;
import java.util.stream.Collectors;
import java.util.zip.*;

import org.junit.jupiter.api.Test;

import net.minecraft.block.*;
import net.minecraft.entity.LivingEntity;
import net.minecraft.util.Identifier;
import net.minecraft.util.math.*;
import net.minecraft.world.World;
import net.zalvaza.bookworm.client.model.ModelPartInfo;
import net.zalvaza.bookworm.common.entity.data.Gender;

/** The .tbl part tree, then the other utilities. */
class BookwormUtilsTest {
	/**
	 * Prints each part's name followed by its children in brackets, recursively, so body with
	 * children neck and tail gives body[neck[...], tail].
	 */
	static String tree(List<ModelPartInfo> parts) {
		return parts.stream().map(p -> p.name + (p.children.isEmpty() ? "" : tree(p.children))).collect(Collectors.joining(", ", "[", "]"));
	}

	@Test
	void loadsTBLPartTree() throws IOException {
		// The archive puts a texture ahead of model.json, so the model must be read even when it
		// is not the first entry; single quotes keep the JSON readable and become double quotes
		// before writing.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			zip.putNextEntry(new ZipEntry("texture.png"));
			zip.write(new byte[] {1, 2, 3});
			zip.putNextEntry(new ZipEntry("model.json"));
			zip.write(("{'cubes':[{'name':'body','children':[{'name':'neck','children':[{'name':'head','children':[]}]},"
					+ "{'name':'tail','children':[]}]},{'name':'leg','children':[]}]}").replace('\'', '"').getBytes());
		}
		assertEquals("[body[neck[head], tail], leg]", tree(loadTBLIntoData(new ByteArrayInputStream(bytes.toByteArray()))));
		assertFalse(new File("temp.json").exists());
	}

	@Test
	void blocksMotionAndValues() throws IOException {
		World world = new World();
		Block stone = new Block();
		world.setBlockState(new BlockPos(1, 2, 0), stone.getDefaultState());
		// Coordinates are floored, so 1.9, 2.5, 0.9 is block 1, 2, 0, while y 3.0 is the air above
		// it.
		assertTrue(blockAtPos(world, stone, 1.9, 2.5, 0.9));
		assertFalse(blockAtPos(world, stone, 1.9, 3.0, 0.9));
		// Floored: x and z -0.5 are block -1.
		world.setBlockState(new BlockPos(-1, 2, -1), stone.getDefaultState());
		assertTrue(blockAtPos(world, stone, -0.5, 2.0, -0.5));
		assertSame(stone, getBlockAtPos(world, -0.5, 2.0, -0.5));
		assertSame(Blocks.AIR, getBlockAtPos(world, 0, 2, 0));
		// Flooring goes toward negative infinity: 1.5, -0.5, 2.9 give 1, -1, 2.
		assertEquals(new BlockPos(1, -1, 2), vecToBlockPos(new Vec3d(1.5, -0.5, 2.9)));
		LivingEntity e = new LivingEntity(world);
		e.setPosition(0, 2, 0);
		// Up and down compare the current y of 2 with prevY: a prevY below it is up, above it is
		// down, and equal is neither.
		e.prevY = 1;
		assertTrue(movingUp(e) && !movingDown(e));
		e.prevY = 3;
		assertTrue(!movingUp(e) && movingDown(e));
		e.prevY = 2;
		assertFalse(movingUp(e) || movingDown(e));
		// Moving needs both x and z to change.
		e.prevX = 1;
		assertFalse(isEntityMoving(e));
		e.prevZ = 1;
		assertTrue(isEntityMoving(e));
		assertFalse(isEntityRotating(e));
		e.bodyYaw = 5;
		assertTrue(isEntityRotating(e));
		assertEquals("XML Parser", splitCamelCase("XMLParser"));
		assertEquals("hello World 2", splitCamelCase("helloWorld2"));
		// Only 1 gives MALE; 0 and -1 both give FEMALE.
		assertEquals(Gender.MALE, getGenderFromValue(1));
		assertEquals(Gender.FEMALE, getGenderFromValue(0));
		assertEquals(Gender.FEMALE, getGenderFromValue(-1));
		assertEquals(-47920, getAgeTForDays(2));
		try (InputStream in = getStream(new Identifier("test", "data/cow.json"))) {
			assertEquals('{', in.read());
		}
		// A resource that is not bundled gives null rather than an exception.
		assertNull(getStream(new Identifier("test", "data/pig.json")));
	}
}
