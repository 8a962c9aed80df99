package net.zalvaza.bookworm.client.model;

import com.google.common.base.Charsets;
import com.google.common.collect.Lists;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Scanner;
import java.util.function.Function;

import net.minecraft.class_1297;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.zalvaza.bookworm.BookwormMain;
import net.zalvaza.bookworm.client.animation.part.BookwormModelBase;
import net.zalvaza.bookworm.client.animation.part.BookwormModelRenderer;
import net.zalvaza.bookworm.util.BookwormUtils;

import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipArchiveInputStream;
import org.apache.commons.io.FileUtils;
import org.lwjgl.system.NonnullDefault;

public class ModelCMF extends BookwormModelBase {
	
	
	protected final List<ModelPart> parts = Lists.newArrayList();
	protected final List<ModelPart> renderedParts = Lists.newArrayList();
	private CMFAnimator animator;
	private CMFRig rig;
	protected ModelPart NO_PART = new ModelPart();
	private class_2960 loaded = null;
	
	public CMFAnimator getAnimator() {
		return animator;
	}
	
	/**
	 * Parts are rebuilt by reloading from the source's resource. The source must have been built
	 * from a resource that loaded, since stream-built or failed models leave loaded null. The
	 * animator, rig and NO_PART objects are shared with the source, not copied.
	 */
	private ModelCMF(ModelCMF use) {
		this(use.loaded);
		NO_PART = use.NO_PART;
		animator = use.animator;
		rig = use.rig;
	}
	
	
	public ModelCMF(class_2960 resource) {
		boolean flag = true;
		if(resource.method_12832().endsWith(".tbl")) {
			initTBL(resource);
		}else if(resource.method_12832().endsWith(".bkm")) {
			initBKM(resource);
		}else {
			if(BookwormMain.CMF_INFO.containsKey(resource.method_12836())) {
				if(BookwormMain.CMF_INFO.get(resource.method_12836()) != null && !BookwormMain.CMF_INFO.get(resource.method_12836()).cmfOTBL) {
					try {
						// This only checks that a .tbl beside the .cmf exists. A missing one
						// throws IOException and falls back to the .cmf. Note that replace() acts
						// on the whole namespaced id.
						class_310.method_1551().method_1478().method_14486(new class_2960(resource.toString().replace(".cmf", ".tbl")));
						initTBL(new class_2960(resource.toString().replace(".cmf", ".tbl")));
					}catch(IOException e) {
						flag = false;
					}
				}else{
					flag = false;
				}
			}else {
				flag = false;
			}
			// If the .tbl exists but fails to parse, flag stays true and the .cmf is not tried.
			if(!flag)init(resource);
		}
		// Only top-level parts are collected for drawing. Children are attached to their parent's
		// renderer instead.
		for(ModelPart modelPart : this.parts) {
			if(modelPart.topLevel)renderedParts.add(modelPart);
		}
		// The placeholder is added after renderedParts is filled and is never top-level, so it is
		// never drawn. It still gives name and rig lookups a non-null result.
		this.NO_PART.topLevel = false;
		this.NO_PART.part = new BookwormModelRenderer(this, "NO_PART");
		this.parts.add(NO_PART);
		this.save();
	}
	
	public static enum ModelMarker{
		TBL,CMF,BKM;
	}
	
	public ModelCMF(InputStream stream, ModelMarker marker) {
		boolean flag = true;
		if(marker.equals(ModelMarker.TBL)) {
			initTBL(stream);
		}else if(marker.equals(ModelMarker.BKM)) {
			initBKM(stream);
		}else if(marker.equals(ModelMarker.CMF)) {
			init(stream);
		}
		for(ModelPart modelPart : this.parts) {
			if(modelPart.topLevel)renderedParts.add(modelPart);
		}
		this.NO_PART.topLevel = false;
		this.NO_PART.part = new BookwormModelRenderer(this, "NO_PART");
		this.parts.add(NO_PART);
		this.save();
	}
	
	
	private final void initTBL(InputStream stream) {
		try {
			String info = "";
			String information = info;
			byte[] buffer = new byte[1024];
			ZipArchiveInputStream zip = new ZipArchiveInputStream(stream);
			try {
				// Only the first .json entry is read; the loop stops there.
				for(ZipArchiveEntry ze = zip.getNextZipEntry(); ze != null; ze = zip.getNextZipEntry()) {
					if(ze.getName().endsWith(".json")) {
						// The entry is staged in a file in the working directory and deleted after
						// reading. Two loads running at once would share this file.
						File temp = new File("temp.json");
						FileOutputStream fos = new FileOutputStream(temp);
						int len;
						while((len = zip.read(buffer)) > 0) {
							fos.write(buffer, 0, len);
						}
						fos.close();
						information = FileUtils.readFileToString(temp, Charsets.UTF_8);
						temp.delete();
						break;
					}
				}
			}finally {
				zip.close();
			}
			JsonObject jo = (JsonObject)new JsonParser().parse(information);
			// Cube groups are only reported, and loading goes on with the plain cubes.
			if(jo.has("cubeGroups"))if(jo.get("cubeGroups").getAsJsonArray().size() >= 1)System.err.printf("There was an error loading %s! The model cannot have cubeGroups", stream);
			this.field_17139 = jo.get("textureHeight").getAsInt();
			this.field_17138 = jo.get("textureWidth").getAsInt();
			JsonArray cubes = jo.get("cubes").getAsJsonArray();
			for(int i = 0; i < cubes.size(); i++) {
				JsonObject ob = cubes.get(i).getAsJsonObject();
				String name = ob.get("name").getAsString();
				JsonArray txOffset = ob.get("txOffset").getAsJsonArray();
				JsonArray rotation = ob.get("rotation").getAsJsonArray();
				JsonArray offset = ob.get("offset").getAsJsonArray();
				JsonArray position = ob.get("position").getAsJsonArray();
				JsonArray dimensions = ob.get("dimensions").getAsJsonArray();
				ModelPart part = new ModelPart();
				part.part = new BookwormModelRenderer(this, txOffset.get(0).getAsInt(), txOffset.get(1).getAsInt(), name);
				part.part.mirror = ob.get("txMirror").getAsBoolean();
				part.part.method_2851((float)position.get(0).getAsDouble(), (float)position.get(1).getAsDouble(), (float)position.get(2).getAsDouble());
				part.part.method_2856((float)offset.get(0).getAsDouble(), (float)offset.get(1).getAsDouble(), (float)offset.get(2).getAsDouble(), dimensions.get(0).getAsInt(), dimensions.get(1).getAsInt(), dimensions.get(2).getAsInt(), 0F);
				// Model files store angles in degrees; the renderer fields take radians.
				part.part.pitch = (float)Math.toRadians(rotation.get(0).getAsDouble());
				part.part.yaw = (float)Math.toRadians(rotation.get(1).getAsDouble());
				part.part.roll = (float)Math.toRadians(rotation.get(2).getAsDouble());
				part.topLevel = true;
				parts.add(part);
				// Children are nested in the JSON, so parts fills in depth-first order with each
				// parent before its children.
				recurse(part, ob.get("children").getAsJsonArray(), name);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	private final void initTBL(class_2960 resource) {
		try {
			this.initTBL(BookwormUtils.getStream(resource));
			// This is set only when parsing returns without throwing, so clone() can re-read the
			// same resource.
			this.loaded = resource;
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}
	
	private final void recurse(ModelPart parentPart, JsonArray chil, String parent) {
		for(int i = 0; i < chil.size(); i++) {
			JsonObject ob = chil.get(i).getAsJsonObject();
			String name = ob.get("name").getAsString();
			JsonArray txOffset = ob.get("txOffset").getAsJsonArray();
			JsonArray rotation = ob.get("rotation").getAsJsonArray();
			JsonArray offset = ob.get("offset").getAsJsonArray();
			JsonArray position = ob.get("position").getAsJsonArray();
			JsonArray dimensions = ob.get("dimensions").getAsJsonArray();
			ModelPart part = new ModelPart();
			part.part = new BookwormModelRenderer(this, txOffset.get(0).getAsInt(), txOffset.get(1).getAsInt(), name);
			part.part.mirror = ob.get("txMirror").getAsBoolean();
			part.part.method_2851((float)position.get(0).getAsDouble(), (float)position.get(1).getAsDouble(), (float)position.get(2).getAsDouble());
			part.part.method_2856((float)offset.get(0).getAsDouble(), (float)offset.get(1).getAsDouble(), (float)offset.get(2).getAsDouble(), dimensions.get(0).getAsInt(), dimensions.get(1).getAsInt(), dimensions.get(2).getAsInt(), 0F);
			part.part.pitch = (float)Math.toRadians(rotation.get(0).getAsDouble());
			part.part.yaw = (float)Math.toRadians(rotation.get(1).getAsDouble());
			part.part.roll = (float)Math.toRadians(rotation.get(2).getAsDouble());
			part.topLevel = false;
			parts.add(part);
			parentPart.part.addChild(part.part);
			recurse(part, ob.get("children").getAsJsonArray(), name);
		}
	}
	
	private final void initBKM(InputStream stream) {
		try {
			String info = "";
			String information = info;
			byte[] buffer = new byte[1024];
			ZipArchiveInputStream zip = new ZipArchiveInputStream(stream);
			try {
				for(ZipArchiveEntry ze = zip.getNextZipEntry(); ze != null; ze = zip.getNextZipEntry()) {
					if(ze.getName().endsWith(".bkm")) {
						File temp = new File("temp.json");
						FileOutputStream fos = new FileOutputStream(temp);
						int len;
						while((len = zip.read(buffer)) > 0) {
							fos.write(buffer, 0, len);
						}
						fos.close();
						information = FileUtils.readFileToString(temp, Charsets.UTF_8);
						temp.delete();
						break;
					}
				}
			}finally {
				zip.close();
			}
			JsonObject jo = (JsonObject)new JsonParser().parse(information);
			// This format uses short keys; "th" is height and "tw" is width.
			this.field_17139 = jo.get("th").getAsInt();
			this.field_17138 = jo.get("tw").getAsInt();
			JsonArray cubes = jo.get("cubes").getAsJsonArray();
			for(int i = 0; i < cubes.size(); i++) {
				JsonObject ob = cubes.get(i).getAsJsonObject();
				String name = ob.get("name").getAsString();
				JsonArray rotation = ob.get("rot").getAsJsonArray();
				JsonArray offset = ob.get("off").getAsJsonArray();
				JsonArray position = ob.get("pos").getAsJsonArray();
				JsonArray dimensions = ob.get("box").getAsJsonArray();
				JsonArray txOffset = ob.get("txo").getAsJsonArray();
				ModelPart part = new ModelPart();
				part.part = new BookwormModelRenderer(this, txOffset.get(0).getAsInt(), txOffset.get(1).getAsInt(), name);
				part.part.method_2851(position.get(0).getAsFloat(), position.get(1).getAsFloat(), position.get(2).getAsFloat());
				part.part.method_2856((float)offset.get(0).getAsDouble(), (float)offset.get(1).getAsDouble(), (float)offset.get(2).getAsDouble(), dimensions.get(0).getAsInt(), dimensions.get(1).getAsInt(), dimensions.get(2).getAsInt(), 0F);
				part.part.mirror = ob.get("txm").getAsBoolean();
				part.part.pitch = (float)Math.toRadians(rotation.get(0).getAsDouble());
				part.part.yaw = (float)Math.toRadians(rotation.get(1).getAsDouble());
				part.part.roll = (float)Math.toRadians(rotation.get(2).getAsDouble());
				// Top-level parts carry the literal string "null". Any other value names a parent
				// that must already be in parts.
				if(ob.get("par").getAsString().equals("null")) {
					part.topLevel = true;
				}else{
					// A name that is not found yet resolves to NO_PART, whose renderer is still
					// unset during loading.
					getPartFromName(ob.get("par").getAsString()).part.addChild(part.part);
					part.topLevel = false;
				}
				parts.add(part);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	private final void initBKM(class_2960 resource) {
		try {
			this.initBKM(BookwormUtils.getStream(resource));
			this.loaded = resource;
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}
	
	private final void init(InputStream stream) {
		try {

			byte[] buffer = new byte[1024];
			ZipArchiveInputStream zip = new ZipArchiveInputStream(stream);
			String information = "";
			try {
				ZipArchiveEntry ze = zip.getNextZipEntry();
				while(ze != null) {
					ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
					int len;
					while((len = zip.read(buffer)) > 0) {
						outputStream.write(buffer, 0, len);
					}
					// entry bytes are stored shifted by 7
					byte[] ba = new byte[outputStream.toByteArray().length];
					int index = 0;
					for(byte b : outputStream.toByteArray()) {
						ba[index] = (byte) (b - 7);
						index++;
					}
					ByteArrayOutputStream beag = new ByteArrayOutputStream();
					beag.write(ba);
					// Each entry overwrites the text, so only the last entry in the archive is
					// parsed.
					information = beag.toString(String.valueOf(Charsets.UTF_8));
					ze = zip.getNextZipEntry();
					outputStream.close();
				}
			}finally {
				zip.close();
			}

			Scanner in = new Scanner(information);
			// The first two lines must be "key=width" and "key=height", in that order.
			int textureWidth = Integer.parseInt(in.nextLine().split("=")[1]), textureHeight = Integer.parseInt(in.nextLine().split("=")[1]);
			this.field_17138 = textureWidth;
			this.field_17139 = textureHeight;
			while(in.hasNextLine()) {
				String line = in.nextLine();
				if(line.startsWith("p")) {
					int[] txo = new int[2];
					double[] r = new double[3];
					double[] o = new double[3];
					double[] p = new double[3];
					int[] d = new int[3];
					String name = line.split(";")[1].split(";")[0];
					// The first field must be exactly one character, so skipping name.length() + 3
					// drops "p;", the name and its ";". For example "p;head;8,8,8;..." gives
					// "head", and skipping 7 leaves "8,8,8;...".
					line = line.substring(name.length()+3);
					d[0] = Integer.valueOf(line.substring(0, line.indexOf(",")));
					// Each step skips the field by the length of the parsed value printed back.
					// The file must therefore write ints and doubles exactly as Java prints them,
					// e.g. "24.0" rather than "24", or every later field shifts.
					line = line.substring((d[0] + "").length() + 1);
					d[1] = Integer.valueOf(line.substring(0, line.indexOf(",")));
					line = line.substring((d[1] + "").length() + 1);
					d[2] = Integer.valueOf(line.substring(0, line.indexOf(";")));
					line = line.substring((d[2] + "").length() + 1);
					p[0] = Double.valueOf(line.substring(0, line.indexOf(",")));
					line = line.substring((p[0] + "").length() + 1);
					p[1] = Double.valueOf(line.substring(0, line.indexOf(",")));
					line = line.substring((p[1] + "").length() + 1);
					p[2] = Double.valueOf(line.substring(0, line.indexOf(";")));
					line = line.substring((p[2] + "").length() + 1);
					o[0] = Double.valueOf(line.substring(0, line.indexOf(",")));
					line = line.substring((o[0] + "").length() + 1);
					o[1] = Double.valueOf(line.substring(0, line.indexOf(",")));
					line = line.substring((o[1] + "").length() + 1);
					o[2] = Double.valueOf(line.substring(0, line.indexOf(";")));
					line = line.substring((o[2] + "").length() + 1);
					r[0] = Double.valueOf(line.substring(0, line.indexOf(",")));
					line = line.substring((r[0] + "").length() + 1);
					r[1] = Double.valueOf(line.substring(0, line.indexOf(",")));
					line = line.substring((r[1] + "").length() + 1);
					r[2] = Double.valueOf(line.substring(0, line.indexOf(";")));
					line = line.substring((r[2] + "").length() + 1);
					txo[0] = Integer.valueOf(line.substring(0, line.indexOf(",")));
					line = line.substring((txo[0] + "").length() + 1);
					txo[1] = Integer.valueOf(line.substring(0, line.indexOf(";")));
					line = line.substring((txo[1] + "").length() + 1);
					boolean txMirror = Boolean.valueOf(line.substring(0, line.indexOf(";")));
					line = line.substring((txMirror + "").length() + 1);
					// The rest of the line is the parent's name. The literal "null" marks a
					// top-level part.
					String parent = line;
					ModelPart part = new ModelPart();
					part.part = new BookwormModelRenderer(this, txo[0], txo[1], name);
					part.part.mirror = txMirror;
					part.part.method_2851((float) p[0], (float) p[1], (float) p[2]);
					part.part.method_2856((float) o[0], (float) o[1], (float) o[2], d[0], d[1], d[2], 0.0F);
					part.part.pitch = (float)Math.toRadians(r[0]);
					part.part.yaw = (float)Math.toRadians(r[1]);
					part.part.roll = (float)Math.toRadians(r[2]);
					if(parent.equals("null")) {
						part.topLevel = true;
						parts.add(part);
					}else {
						part.topLevel = false;
						// A parent must appear on an earlier line. If no earlier part has that
						// name, the lookup gives NO_PART, whose renderer is only set after loading
						// ends.
						this.getPartFromName(parent).part.addChild(part.part);
						parts.add(part);
					}
				}
			}
			in.close();
			
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	private final void init(class_2960 resource) {
		try {
			this.init(BookwormUtils.getStream(resource));
			this.loaded = resource;
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}
	
	/**
	 * The function receives this model, so the animator can look up parts that are already loaded.
	 */
	public BookwormModelBase setAnimator(Function<ModelCMF, CMFAnimator> func) {
		this.animator = func.apply(this);
		return this;
	}
	
	public BookwormModelBase setRig(Function<ModelCMF, CMFRig> func) {
		this.rig = func.apply(this);
		return this;
	}
	
	public BookwormModelBase setRig(CMFRig rig) {
		this.rig = rig;
		return this;
	}
	
	public CMFRig getRig() {
		return this.rig;
	}
	
	/**
	 * This never returns null. An unknown name, or a rig with no match, gives the placeholder
	 * renderer.
	 */
	@NonnullDefault
	public BookwormModelRenderer getPartFromRig(String rigName) {
		if(rig == null) {
			// Without a rig, the rig name is matched directly against box names.
			for(BookwormModelRenderer part : this.getParts()) {
				if(part.boxName.equals(rigName))return part;
			}
			return this.NO_PART.part;
		}else {
			BookwormModelRenderer part = rig.getPartByRig(rigName);
			return part == null ? this.NO_PART.part : part;
		}
	}
	
	@Override
	public ModelCMF clone() {
		return new ModelCMF(this);
	}
	
	@NonnullDefault
	public ModelPart getPartFromName(String name) {
		// With duplicate names the first match wins, in load order.
		for(ModelPart modelPart : parts) {
			if(modelPart.part.boxName.equals(name))return modelPart;
		}
		return this.NO_PART;
	}
	
	@Override
	public void method_2828(class_4587 matrices, class_4588 vertexConsumer, int light, int overlay, float red, float green, float blue, float alpha) {
		this.renderedParts.forEach(modelPart -> {
			if(modelPart.topLevel)modelPart.part.method_22699(matrices, vertexConsumer, light, overlay, red, green, blue, alpha);
		});
	}
	
	@Override
	public void animateModel(class_1297 entity, float limbAngle, float limbDistance, float tickDelta, float headYaw, float headPitch) {
		super.animateModel(entity, limbAngle, limbDistance, tickDelta, headYaw, headPitch);
		// Animation is optional; with no animator only the base behaviour runs.
		if(this.animator != null)this.animator.setRotationAngles(limbAngle, limbDistance, entity.field_6012, headYaw, headPitch,
				1, entity);
	}
}
