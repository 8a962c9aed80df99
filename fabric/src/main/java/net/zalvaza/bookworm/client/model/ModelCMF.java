/*
 * Builds a renderable model from one of three zipped formats: a JSON cube list with nested
 * children (.tbl), a flat JSON cube list whose entries name their parent (.bkm), or a shifted-byte
 * text format of semicolon-separated part lines (any other path). Every loader turns each entry
 * into a ModelPart wrapping a BookwormModelRenderer, adds it to parts and attaches non-root
 * renderers to their parent renderer. The constructors then copy the root parts into
 * renderedParts, append the NO_PART fallback and call save(). Lookups by name or rig name fall
 * back to NO_PART instead of returning null. animateModel hands each frame's entity values to an
 * optional animator that a caller sets after construction.
 */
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

import net.minecraft.client.MinecraftClient;
import net.minecraft.client.render.VertexConsumer;
import net.minecraft.client.util.math.MatrixStack;
import net.minecraft.entity.Entity;
import net.minecraft.util.Identifier;
import net.zalvaza.bookworm.BookwormMain;
import net.zalvaza.bookworm.client.animation.part.BookwormModelBase;
import net.zalvaza.bookworm.client.animation.part.BookwormModelRenderer;
import net.zalvaza.bookworm.util.BookwormUtils;

import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipArchiveInputStream;
import org.apache.commons.io.FileUtils;
import org.lwjgl.system.NonnullDefault;

public class ModelCMF extends BookwormModelBase {
	
	/**
	 * Every loaded part in load order, roots and children alike; name lookups search this list,
	 * and NO_PART is appended last once loading ends.
	 */
	protected final List<ModelPart> parts = Lists.newArrayList();
	/**
	 * Holds only the parts flagged topLevel when the constructor finished; render() iterates this
	 * list, and each child is drawn through its parent's renderer.
	 */
	protected final List<ModelPart> renderedParts = Lists.newArrayList();
	
	/**
	 * Null until setAnimator runs; animateModel skips animation while it is null.
	 */
	private CMFAnimator animator;
	/**
	 * When null, getPartFromRig matches box names directly instead of asking a rig.
	 */
	private CMFRig rig;
	
	// Fallback returned when a part or rig name is not found
	protected ModelPart NO_PART = new ModelPart();
	
	/**
	 * The Identifier last handed to a loader, set before reading so it survives a failed parse;
	 * clone() reloads from it. Stays null when the model is built from a stream.
	 */
	private Identifier loaded = null;
	
	public CMFAnimator getAnimator() {
		return animator;
	}
	
	/**
	 * Copies by reloading from use.loaded rather than copying parts, so the clone gets its own
	 * renderers. Identifier loaders set loaded before reading, so cloning a failed load reloads it without
	 * throwing. NO_PART, animator and rig are then shared with the source. The reassigned NO_PART
	 * is not the one this(...) appended to parts.
	 */
	private ModelCMF(ModelCMF use) {
		this(use.loaded);
		NO_PART = use.NO_PART;
		animator = use.animator;
		rig = use.rig;
	}
	
	/**
	 * Any path that is not .tbl or .bkm is treated as a CMF resource, but the sibling .tbl is
	 * tried first when BookwormMain.CMF_INFO has a non-null entry for the namespace whose cmfOTBL
	 * is false. For example, ns:models/a.cmf with such an entry probes ns:models/a.tbl and loads
	 * that if it opens.
	 */
	public ModelCMF(Identifier resource) {
		// Stays true only when the .tbl probe succeeded; every other branch clears it so the CMF
		// loader runs at the end.
		boolean tblLoaded = true;
		if(resource.getPath().endsWith(".tbl")) {
			this.initTBL(resource);
		} else if(resource.getPath().endsWith(".bkm")) {
			this.initBKM(resource);
		} else {
			if(BookwormMain.CMF_INFO.containsKey(resource.getNamespace())) {
				if(BookwormMain.CMF_INFO.get(resource.getNamespace()) != null) {
					if(!BookwormMain.CMF_INFO.get(resource.getNamespace()).cmfOTBL) {
						try {
							// Opens and closes the .tbl only to test that it exists; an
							// IOException from the probe jumps to the catch, which falls back to
							// the CMF file.
							MinecraftClient.getInstance().getResourceManager().getResource(new Identifier(resource.toString().replace(".cmf", ".tbl"))).close();
							// initTBL catches its own exceptions. So a .tbl that exists but fails
							// to parse leaves tblLoaded true, and the CMF file is never tried.
							this.initTBL(new Identifier(resource.toString().replace(".cmf", ".tbl")));
						} catch(IOException e) {
							tblLoaded = false;
						}
					} else {
						tblLoaded = false;
					}
				} else {
					tblLoaded = false;
				}
			} else {
				tblLoaded = false;
			}
			if(!tblLoaded) this.init(resource);
		}
		
		// Must run after loading, so every top-level part is present. Must run before NO_PART is
		// appended, so NO_PART is never rendered.
		// Only top-level parts are collected for drawing. Children are attached to their parent's
		// renderer instead.
		for(ModelPart part : parts) {
			if(part.topLevel) {
				this.renderedParts.add(part);
			}
		}
		// Until this line NO_PART's part field is null; giving it a renderer named NO_PART lets
		// the name and rig lookups hand callers a usable renderer on a miss.
		NO_PART.topLevel = false;
		NO_PART.part = new BookwormModelRenderer(this, "NO_PART");
		parts.add(NO_PART);
		// Runs last, once parts includes NO_PART and renderedParts is complete.
		save();
	}
	
	public enum ModelMarker {
		TBL,
		CMF,
		BKM;
	}
	
	/**
	 * The marker picks the format instead of a file extension; the steps after loading match the
	 * Identifier constructor.
	 */
	public ModelCMF(InputStream stream, ModelMarker marker) {
		if(marker.equals(ModelMarker.TBL)) {
			this.initTBL(stream);
		} else if(marker.equals(ModelMarker.BKM)) {
			this.initBKM(stream);
		} else if(marker.equals(ModelMarker.CMF)) {
			this.init(stream);
		}
		
		for(ModelPart part : parts) {
			if(part.topLevel) {
				this.renderedParts.add(part);
			}
		}
		NO_PART.topLevel = false;
		NO_PART.part = new BookwormModelRenderer(this, "NO_PART");
		parts.add(NO_PART);
		save();
	}
	
	/**
	 * Initiates it like it would be a TBL model.
	 */
	private final void initTBL(InputStream stream) {
		try {
			String information = "";
			byte[] buffer = new byte[1024];
			// Only the first entry whose name ends in .json is read, then the loop breaks; if no
			// entry matches, nothing is read and information keeps its initial value.
			ZipArchiveInputStream zip = new ZipArchiveInputStream(stream);
			try {
				ZipArchiveEntry entry = zip.getNextZipEntry();
				while(entry != null) {
					if(entry.getName().endsWith(".json")) {
						// The entry is staged through a file named temp.json in the working
						// directory and deleted after reading. The BKM loader uses the same file
						// name.
						// Two loads running at once would share this file.
						File temp = new File("temp.json");
						FileOutputStream fos = new FileOutputStream(temp);
						int len;
						while((len = zip.read(buffer)) > 0) {
							fos.write(buffer,0,len);
						}
						fos.close();
						information = FileUtils.readFileToString(temp, Charsets.UTF_8);
						temp.delete();
						break;
					}
					entry = zip.getNextZipEntry();
				}
			} finally {
				zip.close();
			}
			JsonObject jo = (JsonObject) new JsonParser().parse(information);
			// A non-empty cubeGroups array is only reported on stderr; loading still continues
			// with the cubes array.
			if(jo.has("cubeGroups") && jo.get("cubeGroups").getAsJsonArray().size() >= 1) {
				System.err.printf("There was an error loading %s! The model cannot have cubeGroups", stream);
			}
			this.textureHeight = jo.get("textureHeight").getAsInt();
			this.textureWidth = jo.get("textureWidth").getAsInt();
			JsonArray cubes = jo.get("cubes").getAsJsonArray();
			// Each top-level cube becomes a root part, and recurse then loads its nested children
			// depth-first, so parts holds each root followed by its descendants.
			for(int i = 0; i < cubes.size(); i++) {
				JsonObject ob = cubes.get(i).getAsJsonObject();
				String name = ob.get("name").getAsString();
				// Texture offsets.
				JsonArray txOffset = ob.get("txOffset").getAsJsonArray();
				// Rotations.
				JsonArray rotation = ob.get("rotation").getAsJsonArray();
				// Offsets.
				JsonArray offset = ob.get("offset").getAsJsonArray();
				// Positions.
				JsonArray position = ob.get("position").getAsJsonArray();
				// Dimensions.
				JsonArray dimensions = ob.get("dimensions").getAsJsonArray();
				ModelPart part = new ModelPart();
				part.part = new BookwormModelRenderer(this, txOffset.get(0).getAsInt(), txOffset.get(1).getAsInt(), name);
				part.part.mirror = ob.get("txMirror").getAsBoolean();
				// Position sets the pivot; offset and dimensions define one cuboid relative to
				// that pivot.
				part.part.setPivot((float) position.get(0).getAsDouble(), (float) position.get(1).getAsDouble(), (float) position.get(2).getAsDouble());
				part.part.addCuboid((float) offset.get(0).getAsDouble(), (float) offset.get(1).getAsDouble(), (float) offset.get(2).getAsDouble(), dimensions.get(0).getAsInt(), dimensions.get(1).getAsInt(), dimensions.get(2).getAsInt(), 0.0f);
				// The file stores rotations in degrees and they are converted to radians, e.g. 90
				// becomes about 1.5708.
				part.part.pitch = (float) Math.toRadians(rotation.get(0).getAsDouble());
				part.part.yaw = (float) Math.toRadians(rotation.get(1).getAsDouble());
				part.part.roll = (float) Math.toRadians(rotation.get(2).getAsDouble());
				
				part.topLevel = true;
				parts.add(part);
				recurse(part, ob.get("children").getAsJsonArray(), name);
			}
		} catch(IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Loads it as a TBL file.
	 */
	private final void initTBL(Identifier resource) {
		try {
			loaded = resource;
			initTBL(BookwormUtils.getStream(resource));
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Walks a children array depth-first: each child is read like a top-level cube, flagged
	 * non-root, added to parts and attached to its parent's renderer before its own children are
	 * visited. Recursion ends at an empty children array, and every cube must carry one.
	 */
	private final void recurse(ModelPart parentPart, JsonArray children, String parent) {
		for(int i = 0; i < children.size(); i++) {
			JsonObject ob = children.get(i).getAsJsonObject();
			String name = ob.get("name").getAsString();
			// Texture offsets.
			JsonArray txOffset = ob.get("txOffset").getAsJsonArray();
			// Rotations.
			JsonArray rotation = ob.get("rotation").getAsJsonArray();
			// Offsets.
			JsonArray offset = ob.get("offset").getAsJsonArray();
			// Positions.
			JsonArray position = ob.get("position").getAsJsonArray();
			// Dimensions.
			JsonArray dimensions = ob.get("dimensions").getAsJsonArray();
			
			ModelPart part = new ModelPart();
			part.part = new BookwormModelRenderer(this, txOffset.get(0).getAsInt(), txOffset.get(1).getAsInt(), name);
			part.part.mirror = ob.get("txMirror").getAsBoolean();
			part.part.setPivot((float) position.get(0).getAsDouble(), (float) position.get(1).getAsDouble(), (float) position.get(2).getAsDouble());
			part.part.addCuboid((float) offset.get(0).getAsDouble(), (float) offset.get(1).getAsDouble(), (float) offset.get(2).getAsDouble(), dimensions.get(0).getAsInt(), dimensions.get(1).getAsInt(), dimensions.get(2).getAsInt(), 0.0f);
			part.part.pitch = (float) Math.toRadians(rotation.get(0).getAsDouble());
			part.part.yaw = (float) Math.toRadians(rotation.get(1).getAsDouble());
			part.part.roll = (float) Math.toRadians(rotation.get(2).getAsDouble());
			
			part.topLevel = false;
			parts.add(part);
			parentPart.part.addChild(part.part);
			recurse(part, ob.get("children").getAsJsonArray(), name);
		}
	}
	
	/**
	 * Initiates it like it would be a BKM model.
	 */
	private final void initBKM(InputStream stream) {
		try {
			String information = "";
			byte[] buffer = new byte[1024];
			// Same zip handling as the TBL loader, except the entry must end in .bkm and its text
			// is JSON with abbreviated keys.
			ZipArchiveInputStream zip = new ZipArchiveInputStream(stream);
			try {
				ZipArchiveEntry entry = zip.getNextZipEntry();
				while(entry != null) {
					if(entry.getName().endsWith(".bkm")) {
						File temp = new File("temp.json");
						FileOutputStream fos = new FileOutputStream(temp);
						int len;
						while((len = zip.read(buffer)) > 0) {
							fos.write(buffer,0,len);
						}
						fos.close();
						information = FileUtils.readFileToString(temp, Charsets.UTF_8);
						temp.delete();
						break;
					}
					entry = zip.getNextZipEntry();
				}
			} finally {
				zip.close();
			}
			JsonObject jo = (JsonObject) new JsonParser().parse(information);
			this.textureHeight = jo.get("th").getAsInt();
			this.textureWidth = jo.get("tw").getAsInt();
			JsonArray cubes = jo.get("cubes").getAsJsonArray();
			// Cubes form a flat list; each names its parent in par, with the string null marking a
			// root.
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
				part.part.mirror = ob.get("txm").getAsBoolean();
				part.part.setPivot(position.get(0).getAsFloat(), position.get(1).getAsFloat(), position.get(2).getAsFloat());
				part.part.addCuboid((float) offset.get(0).getAsDouble(), (float) offset.get(1).getAsDouble(), (float) offset.get(2).getAsDouble(), dimensions.get(0).getAsInt(), dimensions.get(1).getAsInt(), dimensions.get(2).getAsInt(), 0.0f);
				part.part.pitch = (float) Math.toRadians(rotation.get(0).getAsDouble());
				part.part.yaw = (float) Math.toRadians(rotation.get(1).getAsDouble());
				part.part.roll = (float) Math.toRadians(rotation.get(2).getAsDouble());
				if(ob.get("par").getAsString().equals("null")) {
					part.topLevel = true;
				} else {
					// The parent is found by name among parts already added, so a parent must come
					// earlier in the list than its children.
					getPartFromName(ob.get("par").getAsString()).part.addChild(part.part);
					part.topLevel = false;
				}
				parts.add(part);
				
			}
		} catch(IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Loads a BKM file.
	 */
	private final void initBKM(Identifier resource) {
		try {
			loaded = resource;
			initBKM(BookwormUtils.getStream(resource));
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Initiates it like it would be a CMF model.
	 */
	private final void init(InputStream stream) {
		try {
			byte[] buffer = new byte[1024];
			// Reads every entry; each one overwrites information, so only the last entry's decoded
			// text is parsed.
			ZipArchiveInputStream zip = new ZipArchiveInputStream(stream);
			String information = "";
			try {
				ZipArchiveEntry entry = zip.getNextZipEntry();
				while(entry != null) {
					ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
					int len;
					while((len = zip.read(buffer)) > 0) {
						outputStream.write(buffer, 0, len);
					}
					// Each byte is stored shifted up by 7
					byte[] ba = new byte[outputStream.toByteArray().length];
					int index = 0;
					for(byte b : outputStream.toByteArray()) {
						// The cast wraps on underflow: a stored byte of -125 gives -132, which
						// becomes 124.
						ba[index] = (byte) (b - 7);
						index++;
					}
					information = new String(ba, Charsets.UTF_8);
					entry = zip.getNextZipEntry();
					outputStream.close();
				}
			} finally {
				zip.close();
			}
			// The first two lines must have the form key=value, giving texture width and then
			// height; every later line starting with p describes one part, and other lines are
			// skipped.
			Scanner in = new Scanner(information);
			this.textureWidth = Integer.parseInt(in.nextLine().split("=")[1]);
			this.textureHeight = Integer.parseInt(in.nextLine().split("=")[1]);
			while(in.hasNextLine()) {
				String line = in.nextLine();
				if(line.startsWith("p")) {
					int[] txo = new int[2];
					double[] r = new double[3];
					double[] o = new double[3];
					double[] p = new double[3];
					int[] d = new int[3];
					// A part line reads
					// p;name;d0,d1,d2;p0,p1,p2;o0,o1,o2;r0,r1,r2;u,v;mirror;parent. Cutting the
					// name length plus 3 drops the leading p;, the name and its ;, so
					// p;head;4,6,2;... becomes 4,6,2;...
					String name = line.split(";")[1].split(";")[0];
					line = line.substring(name.length() + 3);
					// Each value is parsed up to the next separator, then the line is advanced by
					// the length of that value's Java string form plus one separator; e.g. d[0]=4
					// skips 2 characters of 4,6,2;.
					d[0] = Integer.valueOf(line.substring(0, line.indexOf(",")));
					line = line.substring(("" + d[0]).length() + 1);
					d[1] = Integer.valueOf(line.substring(0, line.indexOf(",")));
					line = line.substring(("" + d[1]).length() + 1);
					d[2] = Integer.valueOf(line.substring(0, line.indexOf(";")));
					line = line.substring(("" + d[2]).length() + 1);
					p[0] = Double.valueOf(line.substring(0, line.indexOf(",")));
					line = line.substring(("" + p[0]).length() + 1);
					p[1] = Double.valueOf(line.substring(0, line.indexOf(",")));
					line = line.substring(("" + p[1]).length() + 1);
					p[2] = Double.valueOf(line.substring(0, line.indexOf(";")));
					line = line.substring(("" + p[2]).length() + 1);
					o[0] = Double.valueOf(line.substring(0, line.indexOf(",")));
					line = line.substring(("" + o[0]).length() + 1);
					o[1] = Double.valueOf(line.substring(0, line.indexOf(",")));
					line = line.substring(("" + o[1]).length() + 1);
					o[2] = Double.valueOf(line.substring(0, line.indexOf(";")));
					line = line.substring(("" + o[2]).length() + 1);
					r[0] = Double.valueOf(line.substring(0, line.indexOf(",")));
					line = line.substring(("" + r[0]).length() + 1);
					r[1] = Double.valueOf(line.substring(0, line.indexOf(",")));
					line = line.substring(("" + r[1]).length() + 1);
					r[2] = Double.valueOf(line.substring(0, line.indexOf(";")));
					line = line.substring(("" + r[2]).length() + 1);
					txo[0] = Integer.valueOf(line.substring(0, line.indexOf(",")));
					line = line.substring(("" + txo[0]).length() + 1);
					txo[1] = Integer.valueOf(line.substring(0, line.indexOf(";")));
					line = line.substring(("" + txo[1]).length() + 1);
					boolean txMirror = Boolean.valueOf(line.substring(0, line.indexOf(";")));
					line = line.substring(("" + txMirror).length() + 1);
					// Whatever remains after the mirror flag is the parent name, and the string
					// null marks a root.
					String parent = line;
					ModelPart part = new ModelPart();
					part.part = new BookwormModelRenderer(this, txo[0], txo[1], name);
					part.part.mirror = txMirror;
					part.part.setPivot((float)p[0], (float)p[1], (float)p[2]);
					part.part.addCuboid((float)o[0], (float)o[1], (float)o[2], d[0], d[1], d[2], 0.0f);
					part.part.pitch = (float) Math.toRadians(r[0]);
					part.part.yaw = (float) Math.toRadians(r[1]);
					part.part.roll = (float) Math.toRadians(r[2]);
					if(parent.equals("null")) {
						part.topLevel = true;
						parts.add(part);
					} else {
						part.topLevel = false;
						// The parent lookup only sees parts added from earlier lines, so parents
						// must come before their children.
						getPartFromName(parent).part.addChild(part.part);
						parts.add(part);
						
					}
				}
			}
			in.close();
		} catch(IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Loads a CMF file.
	 */
	private final void init(Identifier resource) {
		try {
			loaded = resource;
			init(BookwormUtils.getStream(resource));
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The function receives this model, so an animator can look up parts while it is being built;
	 * returns this for chaining.
	 */
	public BookwormModelBase setAnimator(Function<ModelCMF, CMFAnimator> func) {
		animator = func.apply(this);
		return this;
	}
	
	/**
	 * Same pattern as setAnimator; the built rig replaces any earlier one.
	 */
	public BookwormModelBase setRig(Function<ModelCMF, CMFRig> func) {
		this.rig = func.apply(this);
		return this;
	}
	
	public BookwormModelBase setRig(CMFRig rig) {
		this.rig = rig;
		return this;
	}
	
	public CMFRig getRig() {
		return rig;
	}
	
	/**
	 * Without a rig, matches boxName over getParts(); otherwise asks the rig. Either way a miss
	 * yields NO_PART's renderer instead of null.
	 */
	@NonnullDefault
	public BookwormModelRenderer getPartFromRig(String rigName) {
		if(rig == null) {
			for(BookwormModelRenderer part : getParts()) {
				if(part.boxName.equals(rigName)) {
					return part;
				}
			}
			return NO_PART.part;
		} else {
			BookwormModelRenderer part = rig.getPartByRig(rigName);
			return part == null ? NO_PART.part : part;
		}
	}
	
	@Override
	public ModelCMF clone() {
		return new ModelCMF(this);
	}
	
	/**
	 * Linear search by box name in load order, so with duplicate names the first loaded part wins;
	 * NO_PART sits at the end of parts, so it is also found by its own name.
	 */
	public @NonnullDefault ModelPart getPartFromName(String name) {
		for(ModelPart part : parts) {
			if(part.part.boxName.equals(name)) {
				return part;
			}
		}
		return NO_PART;
	}
	
	@Override
	public void render(MatrixStack matrices, VertexConsumer vertexConsumer, int light, int overlay, float red, float green, float blue, float alpha) {
		// Each root renderer draws its attached children itself, so only roots are iterated here.
		renderedParts.forEach(modelPart -> {
			if(modelPart.topLevel) modelPart.part.render(matrices, vertexConsumer, light, overlay, red, green, blue, alpha);
		});
	}
	
	@Override
	public void animateModel(Entity entity, float limbAngle, float limbDistance, float tickDelta, float headYaw, float headPitch) {
		// The base behaviour runs first; then the animator, if set, receives entity.age and a
		// fixed 1.0f after the head angles.
		super.animateModel(entity, limbAngle, limbDistance, tickDelta, headYaw, headPitch);
		if(animator != null) {
			animator.setRotationAngles(limbAngle, limbDistance, entity.age, headYaw, headPitch, 1.0f, entity);
		}
	}
	
	/**
	 * Holds one loaded part: its renderer and whether it was loaded as a root (top level) part.
	 * Only top-level parts are drawn by the model; the others are drawn by their parent renderer.
	 */
	public static class ModelPart {
		public BookwormModelRenderer part;
		public boolean topLevel;
	}
	
}
