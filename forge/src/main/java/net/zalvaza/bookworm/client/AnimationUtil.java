/*
 * Reads and writes keyframe animations as JSON in the layout that exportAnimation writes. One
 * loader reads a game resource and the other reads a file in the export folder. A frame is a name
 * "Frame<index>:<keyCount>" holding an array with one object of "Key<index>" entries. Each key is
 * an array with one object of eleven fields in a fixed order. The loaders skip field names and
 * read values by position, so the field order must match in all three methods.
 */
package net.zalvaza.bookworm.client;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import net.minecraft.client.Minecraft;
import net.minecraft.util.ResourceLocation;
import net.zalvaza.bookworm.BookwormMain;
import net.zalvaza.bookworm.client.animation.keyframe.Frame;
import net.zalvaza.bookworm.client.animation.keyframe.Key;
import net.zalvaza.bookworm.client.animation.keyframe.KeyFrameAnimation;
import net.zalvaza.bookworm.util.BookwormUtils;

public class AnimationUtil {
	/**
	 * Builds a new animation from the resource. It counts the keys read in the current frame so
	 * that it knows when to close that frame's nested object and array.
	 */
	public static KeyFrameAnimation loadAnimation(ResourceLocation location) {
		KeyFrameAnimation animation = new KeyFrameAnimation();
		
		try {
			InputStream in = Minecraft.getMinecraft().getResourceManager().getResource(location).getInputStream();
			BufferedReader reader = new BufferedReader(new InputStreamReader(in));
			JsonReader json = new JsonReader(reader);
			json.beginObject();
			// Starts at -1 so that the first Frame name moves it to 0 before any key is added, so
			// a Key name must come after a Frame name.
			int frameID = -1;
			int keyID = 0;
			int keyCount = 0;
			// While a frame is open, hasNext walks that frame's keys; once the frame is closed, it
			// walks the top-level names again.
			while (json.hasNext()) {
				String name = json.nextName();
				// Frame names are tested before Key names, and a name containing neither has its
				// value skipped.
				if (name.contains("Frame")) {
					json.beginArray();
					json.beginObject();
					animation.addFrame(new Frame());
					// The frame's key count follows the colon, e.g. "Frame0:3" gives keyCount = 3. A
					// Frame name needs a ":" and an integer after it.
					keyCount = Integer.valueOf(name.split(":")[1]);
					frameID++;
					keyID = 0;
					// A frame with no keys is closed at once, as no key will close it.
					if (keyCount == 0) {
						json.endObject();
						json.endArray();
					}
				} else {
					if (name.contains("Key")) {
						json.beginArray();
						json.beginObject();
						// Each skipValue steps over a field name. Values are read by position:
						// part, inc, three rotate angles, three rotation points, then three
						// offsets.
						json.skipValue();
						String partName = json.nextString();
						json.skipValue();
						float inc = (float) json.nextDouble();
						json.skipValue();
						float rotateAngleX = (float) json.nextDouble();
						json.skipValue();
						float rotateAngleY = (float) json.nextDouble();
						json.skipValue();
						float rotateAngleZ = (float) json.nextDouble();
						json.skipValue();
						float rotationPointX = (float) json.nextDouble();
						json.skipValue();
						float rotationPointY = (float) json.nextDouble();
						json.skipValue();
						float rotationPointZ = (float) json.nextDouble();
						json.skipValue();
						float offsetX = (float) json.nextDouble();
						json.skipValue();
						float offsetY = (float) json.nextDouble();
						json.skipValue();
						float offsetZ = (float) json.nextDouble();
						Key key = new Key(partName, inc, rotateAngleX, rotateAngleY, rotateAngleZ, rotationPointX, rotationPointY, rotationPointZ, offsetX, offsetY, offsetZ);
						animation.getFrames().get(frameID).addKey(key);
						json.endObject();
						json.endArray();
						keyID++;
						// Closes the frame's object and array after its last key. With keyCount = 3,
						// the third key makes keyID 3 and 3+1 > 3 holds.
						if (keyID+1 > keyCount) {
							json.endObject();
							json.endArray();
						}
					} else {
						json.skipValue();
					}
				} 
			}
			json.endObject();
			json.close();
		} catch(IOException e) {
			e.printStackTrace();
		}
		return animation;
	}
	
	/**
	 * Uses the same parsing as the resource loader, but reads fileName from the export folder set
	 * in preInit.
	 */
	public static KeyFrameAnimation loadAnimation(String fileName) {
		KeyFrameAnimation animation = new KeyFrameAnimation();
		File file = new File(BookwormMain.export + File.separator + fileName);
		try {
			JsonReader json = new JsonReader(new FileReader(file));
			json.beginObject();
			int frameID = -1;
			int keyID = 0;
			int keyCount = 0;
			while (json.hasNext()) {
				String name = json.nextName();
				if (name.contains("Frame")) {
					json.beginArray();
					json.beginObject();
					animation.addFrame(new Frame());
					keyCount = Integer.valueOf(name.split(":")[1]);
					frameID++;
					keyID = 0;
					// A frame with no keys is closed at once, as no key will close it.
					if (keyCount == 0) {
						json.endObject();
						json.endArray();
					}
				} else {
					if (name.contains("Key")) {
						json.beginArray();
						json.beginObject();
						json.skipValue();
						String partName = json.nextString();
						json.skipValue();
						float inc = (float) json.nextDouble();
						json.skipValue();
						float rotateAngleX = (float) json.nextDouble();
						json.skipValue();
						float rotateAngleY = (float) json.nextDouble();
						json.skipValue();
						float rotateAngleZ = (float) json.nextDouble();
						json.skipValue();
						float rotationPointX = (float) json.nextDouble();
						json.skipValue();
						float rotationPointY = (float) json.nextDouble();
						json.skipValue();
						float rotationPointZ = (float) json.nextDouble();
						json.skipValue();
						float offsetX = (float) json.nextDouble();
						json.skipValue();
						float offsetY = (float) json.nextDouble();
						json.skipValue();
						float offsetZ = (float) json.nextDouble();
						Key key = new Key(partName, inc, rotateAngleX, rotateAngleY, rotateAngleZ, rotationPointX, rotationPointY, rotationPointZ, offsetX, offsetY, offsetZ);
						animation.getFrames().get(frameID).addKey(key);
						json.endObject();
						json.endArray();
						keyID++;
						// As in the resource loader, this closes the frame after its keyCount-th
						// key.
						if (keyID+1 > keyCount) {
							json.endObject();
							json.endArray();
						}
					} else {
						json.skipValue();
					}
				} 
			}
			json.endObject();
			json.close();
		} catch(IOException e) {
			e.printStackTrace();
		}
		return animation;
	}
	
	/**
	 * Writes the animation to a new JSON file in the export folder and does nothing when the name
	 * or the animation is null.
	 */
	public static void exportAnimation(String name, KeyFrameAnimation animation) {
		if (animation == null || name == null)
			return;
		
		try {
			// The base file is the split, lower-cased name plus "_animation.json". If the base and
			// "_animation1.json" both exist, the loop ends on "_animation2.json".
			File file = new File(BookwormMain.export + File.separator + BookwormUtils.splitCamelCase(name).toLowerCase() + "_animation.json");
			int suffix = 1;
			while(file.exists()) {
				file = new File(BookwormMain.export + File.separator + BookwormUtils.splitCamelCase(name).toLowerCase() + "_animation" + suffix + ".json");
				suffix++;
			}
			
			JsonWriter json = new JsonWriter(new FileWriter(file));
			json.setIndent("\t");
			json.beginObject();
			int frameID = 0;
			int keyID = 0;
			for (Frame frame : animation.getFrames()) {
				// The key count goes into the frame name because the loaders use it to find where
				// the frame's object and array end.
				json.name("Frame" + frameID + ":" + frame.getKeys().size());
				json.beginArray();
				json.beginObject();
				for (Key key : frame.getKeys()) {
					json.name("Key" + keyID);
					json.beginArray();
					json.beginObject();
					json.name("part").value(key.getPartName());
					json.name("inc").value(key.getIncrement());
					json.name("rotateAngleX").value(key.getRotateAngleX());
					json.name("rotateAngleY").value(key.getRotateAngleY());
					json.name("rotateAngleZ").value(key.getRotateAngleZ());
					json.name("rotationPointX").value(key.getRotationPointX());
					json.name("rotationPointY").value(key.getRotationPointY());
					json.name("rotationPointZ").value(key.getRotationPointZ());
					json.name("offsetX").value(key.getOffsetX());
					json.name("offsetY").value(key.getOffsetY());
					json.name("offsetZ").value(key.getOffsetZ());
					json.endObject();
					json.endArray();
					keyID++;
				}
				json.endObject();
				json.endArray();
				// Key numbers start again at 0 in each frame, so key names repeat across frames.
				keyID = 0;
				frameID++;
			}
			json.endObject();
			json.close();
		} catch(IOException e) {
			e.printStackTrace();
		}
	}
}
