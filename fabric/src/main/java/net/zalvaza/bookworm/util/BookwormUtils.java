package net.zalvaza.bookworm.util;

import com.google.common.base.Charsets;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.util.Identifier;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.zalvaza.bookworm.BookwormMain;
import net.zalvaza.bookworm.client.model.ModelPartInfo;
import net.zalvaza.bookworm.common.entity.data.Gender;

import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipArchiveInputStream;
import org.apache.commons.io.FileUtils;

public class BookwormUtils {

	public static boolean isFloatWithinBounds(float check, float min, float max) {
		return check <= max && check >= min;
	}

	public static BlockPos vecToBlockPos(Vec3d vec) {
		return new BlockPos(vec.x, vec.y, vec.z);
	}

	public static boolean movingUp(Entity entity) {
		// Compares the current value with prevY. If they are equal, both movingUp and
		// movingDown return false.
		return entity.getPos().y > entity.prevY;
	}

	public static boolean movingDown(Entity entity) {
		return entity.getPos().y < entity.prevY;
	}

	public static boolean isEntityRotating(LivingEntity entity) {
		return entity.prevBodyYaw != entity.bodyYaw;
	}

	/**
	 * Resolves "/assets/<namespace>/<path>" on the classpath. Returns null when no such resource
	 * exists.
	 */
	public static InputStream getStream(Identifier location) {
		return BookwormMain.class.getResourceAsStream(
				"/" + "assets" + "/" + location.getNamespace() + "/" + location.getPath());
	}

	/**
	 * Only 1 maps to MALE. Every other value, including 0 and negatives, gives FEMALE.
	 * UNDEFINED is never returned.
	 */
	public static Gender getGenderFromValue(int i) {
		switch (i) {
		case 1:
			return Gender.MALE;
		default:
			return Gender.FEMALE;
		}
	}

	/**
	 * Inserts spaces at case and letter/non-letter boundaries. "XMLParser" becomes "XML Parser",
	 * and "HelloWorld2" becomes "Hello World 2".
	 * A leading capital gets no space before it.
	 */
	public static String splitCamelCase(String s) {
		return s.replaceAll(String.format("%s|%s|%s", "(?<=[A-Z])(?=[A-Z][a-z])", "(?<=[^A-Z])(?=[A-Z])",
				"(?<=[A-Za-z])(?=[^A-Za-z])"), " ");
	}

	/**
	 * Returns true only when both X and Z changed since the last tick; motion along one axis alone
	 * gives false.
	 */
	public static boolean isEntityMoving(Entity e) {
		return e.getX() != e.prevX && e.getZ() != e.prevZ;
	}

	/**
	 * Equal to -(days * 23960), so 2 days gives -47920. The int overflows for days above about
	 * 44,800.
	 * It is exact up to 89627 days, and larger inputs overflow int.
	 */
	public static int getAgeTForDays(int days) {
		return (days * 23960) - (days * 23960 * 2);
	}

	public static boolean blockAtPos(World worldObj, Block block, double posX, double posY, double posZ) {
		// BlockPos floors each coordinate, so x = -0.5 maps to block -1, not 0.
		// Blocks are compared by reference.
		Block blockAt = worldObj.getBlockState(new BlockPos(posX, posY, posZ)).getBlock();
		if (blockAt == block) {
			return true;
		} else {
			return false;
		}
	}

	public static Block getBlockAtPos(World worldObj, double posX, double posY, double posZ) {
		return worldObj.getBlockState(new BlockPos(posX, posY, posZ)).getBlock();
	}

	/**
	 * Reads the first json entry of a zipped model and collects its cubes as a tree of part names.
	 * Only IOException is caught. Malformed JSON, a missing "cubes" array, or a missing "name" or
	 * "children" field throws straight to the caller.
	 */
	public static List<ModelPartInfo> loadTBLIntoData(InputStream stream) {
		List<ModelPartInfo> parts = new ArrayList<ModelPartInfo>();
		try {
			String information = "";

			byte[] buffer = new byte[1024];

			// Only the first entry ending in ".json" is read. If there is none, the parse below
			// receives an empty string.
			ZipArchiveInputStream zip = new ZipArchiveInputStream(stream);
			try {
				ZipArchiveEntry nextEntry = zip.getNextZipEntry();
				while (nextEntry != null) {
					if (nextEntry.getName().endsWith(".json")) {
						// The bytes pass through "temp.json" in the working directory, which is
						// deleted after reading.
						File tempFile = new File("temp.json");
						FileOutputStream fos = new FileOutputStream(tempFile);
						int len;
						while ((len = zip.read(buffer)) > 0) {
							fos.write(buffer, 0, len);
						}
						fos.close();
						information = FileUtils.readFileToString(tempFile, Charsets.UTF_8);
						tempFile.delete();
						break;
					}
					nextEntry = zip.getNextZipEntry();
				}
			} finally {
				zip.close();
			}

			JsonObject jo = (JsonObject) new JsonParser().parse(information);

			// Only logs the problem; loading still goes on with "cubes".
			// cubeGroups content is never read.
			if (jo.has("cubeGroups") && jo.get("cubeGroups").getAsJsonArray().size() >= 1) {
				System.err.printf("There was an error loading %s! The model cannot have cubeGroups", stream);
			}

			// Every cube and child needs "name" and "children". A missing one throws an unchecked
			// exception, which is not caught below.
			JsonArray cubes = jo.get("cubes").getAsJsonArray();

			for (int i = 0; i < cubes.size(); i++) {
				JsonObject ob = cubes.get(i).getAsJsonObject();
				String name = ob.get("name").getAsString();

				ModelPartInfo part = new ModelPartInfo();
				part.name = name;

				parts.add(part);

				recurse(part, ob.get("children").getAsJsonArray());
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
		return parts;
	}

	/**
	 * Copies only the names, keeping the original nesting.
	 * Recursion depth equals the nesting depth of the children in the model.
	 */
	private static void recurse(ModelPartInfo parentPart, JsonArray children) {

		for (int i = 0; i < children.size(); i++) {
			JsonObject ob = children.get(i).getAsJsonObject();
			String name = ob.get("name").getAsString();

			ModelPartInfo part = new ModelPartInfo();
			part.name = name;

			parentPart.children.add(part);

			recurse(part, ob.get("children").getAsJsonArray());
		}
	}
}
