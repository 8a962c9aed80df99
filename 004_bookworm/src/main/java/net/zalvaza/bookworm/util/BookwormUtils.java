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

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2960;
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

    public static class_2338 vecToBlockPos(class_243 vec) {
        return new class_2338(vec.field_1352, vec.field_1351, vec.field_1350);
    }

	public static boolean movingUp(class_1297 entity) {
		// Compares the current value with field_6036. If they are equal, both movingUp and
		// movingDown return false.
		return entity.method_19538().field_1351 > entity.field_6036;
	}

	public static boolean movingDown(class_1297 entity) {
		return entity.method_19538().field_1351 < entity.field_6036;
	}

	public static boolean isEntityRotating(class_1309 entity) {
		return entity.field_6220 != entity.field_6283;
	}
	
	/**
	 * Resolves "/assets/<namespace>/<path>" on the classpath. Returns null when no such resource
	 * exists.
	 */
	public static InputStream getStream(class_2960 location) {
		return BookwormMain.class.getResourceAsStream("/assets/"+ location.method_12836() + "/" + location.method_12832());
	}

	/**
	 * Every value except 1 yields FEMALE, -1 included. UNDEFINED is never returned.
	 */
	public static Gender getGenderFromValue(int value) {
		switch(value){
			case 1:
				return Gender.MALE;
			default:
				return Gender.FEMALE;
		}
	}
    
    /**
     * Inserts a space at each case or letter/non-letter boundary, e.g. "HTTPServerError2" becomes
     * "HTTP Server Error 2". A leading capital gets no space before it.
     */
    public static String splitCamelCase(String s) {
    	   return s.replaceAll(
    	      String.format("%s|%s|%s",
    		         "(?<=[A-Z])(?=[A-Z][a-z])",
    		         "(?<=[^A-Z])(?=[A-Z])",
    		         "(?<=[A-Za-z])(?=[^A-Za-z])"
    		  ), " ");
    	}
      
	public static boolean isEntityMoving(class_1297 e) {
		// Both method_23317 and method_23321 must differ from their stored values. A change on
		// only one of the two gives false.
		return e.method_23317() != e.field_6014 && e.method_23321() != e.field_5969;
	}
	
	/**
	 * Equals -(days * 23960), e.g. 2 days gives -47920. It is exact up to 89627 days, and larger
	 * inputs overflow int.
	 */
	public static int getAgeTForDays(int days) {
		return (days*23960) - ((days*23960) * 2);
	}
	
	public static boolean blockAtPos(class_1937 worldObj, class_2248 block, double posX, double posY, double posZ) {
		// The (int) casts truncate toward zero, so -0.5 maps to 0, not -1. Blocks are compared by
		// reference.
		class_2248 blockAt = worldObj.method_8320(new class_2338((int)posX, (int)posY, (int)posZ)).method_26204();
        if (blockAt==block) return true;
        else return false;
    }
	
	public static class_2248 getBlockAtPos(class_1937 worldObj, double posX, double posY, double posZ) {
		class_2248 block = worldObj.method_8320(new class_2338((int)posX, (int)posY, (int)posZ)).method_26204();
        return block;
    }

	/**
	 * Only IOException is caught. Malformed JSON, a missing "cubes" array, or a missing "name" or
	 * "children" field throws straight to the caller.
	 */
	public static List<ModelPartInfo> loadTBLIntoData(InputStream stream) {
		List<ModelPartInfo> parts = new ArrayList<>();
		try {
			String information = "";

			byte[] buffer = new byte[1024];
			int len;

			ZipArchiveInputStream zip = new ZipArchiveInputStream(stream);

			try {
				for(ZipArchiveEntry entry = zip.getNextZipEntry(); entry != null; entry = zip.getNextZipEntry()) {
					// Only the first entry ending in ".json" is read. The loop stops after it.
					if(entry.getName().endsWith(".json")) {
						// The temp file is created in the working directory and deleted once its
						// text has been read.
						File tempFile = new File("temp.json");
						FileOutputStream fos = new FileOutputStream(tempFile);

						while ((len = zip.read(buffer)) > 0) {
							fos.write(buffer, 0, len);
						}
						fos.close();

						information = FileUtils.readFileToString(tempFile, Charsets.UTF_8);
						tempFile.delete();
						break;
					}
				}
			}finally{
				zip.close();
			}

			JsonObject jo = (JsonObject) new JsonParser().parse(information);

			// This only logs. Loading continues, and cubeGroups content is never read.
			if (jo.has("cubeGroups") && jo.get("cubeGroups").getAsJsonArray().size() >= 1) {
				System.err.printf("There was an error loading %s! The model cannot have cubeGroups", stream);
			}

			JsonArray cubes = jo.get("cubes").getAsJsonArray();

			for(int i=0; i<cubes.size(); i++) {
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
	 * Copies only the names, keeping the original nesting. Recursion depth equals the depth of the
	 * JSON tree.
	 */
	private static void recurse(ModelPartInfo parentPart, JsonArray children) {
		for (int i=0; i<children.size(); i++) {
			JsonObject ob = children.get(i).getAsJsonObject();

			String name = ob.get("name").getAsString();
			ModelPartInfo part = new ModelPartInfo();
			part.name = name;
			parentPart.children.add(part);

			recurse(part, ob.get("children").getAsJsonArray());
		}
	}
}
