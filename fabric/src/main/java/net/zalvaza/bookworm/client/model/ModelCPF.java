/*
 * Reads the same shifted-byte part-line format as ModelCMF's CMF loader but keeps only geometry:
 * each line starting with p becomes a ModelRendererInfo holding name, dimensions, pivot, offset
 * and raw rotation values, and no renderer is built. The constructor loads from an Identifier and
 * keeps a ModelCMF reference that clone passes on while reloading from the stored Identifier. Name
 * lookups fall back to an empty NO_PART entry instead of null.
 */
package net.zalvaza.bookworm.client.model;

import com.google.common.base.Charsets;
import com.google.common.collect.Lists;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Scanner;
import java.util.stream.Collectors;

import net.minecraft.util.Identifier;
import net.zalvaza.bookworm.client.animation.part.BookwormModelBase;
import net.zalvaza.bookworm.util.BookwormUtils;

import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipArchiveInputStream;
import org.lwjgl.system.NonnullDefault;

public class ModelCPF extends BookwormModelBase {
	
	protected final List<ModelRendererInfo> parts = Lists.newArrayList();
	/**
	 * Not final, unlike parts; getPlayedParts maps its entries to their names.
	 */
	protected List<ModelRendererInfo> rigParts = Lists.newArrayList();
	
	private CMFAnimator animator;
	private CMFRig rig;
	
	// Fallback returned when a part name is not found
	private ModelRendererInfo NO_PART = new ModelRendererInfo();
	
	private Identifier loaded = null;
	private final ModelCMF CMF_MODEL;
	
	private ModelCPF(ModelCMF cmf, ModelCPF use) {
		this(cmf, use.loaded);
	}
	
	public ModelCPF(ModelCMF cmf, Identifier resource) {
		// init runs before CMF_MODEL is assigned, so the loader cannot use it.
		this.init(resource);
		this.CMF_MODEL = cmf;
	}
	
	public List<String> getPlayedParts() {
		return rigParts.stream().map(e -> e.name).collect(Collectors.toList());
	}
	
	private final void init(Identifier resource) {
		try {
			InputStream stream = BookwormUtils.getStream(resource);
			// Set only after getStream returns, so an IOException while opening the stream leaves
			// loaded null.
			loaded = resource;
			byte[] buffer = new byte[1024];
			ZipArchiveInputStream zip = new ZipArchiveInputStream(stream);
			String information = "";
			try {
				ZipArchiveEntry entry = zip.getNextZipEntry();
				// As in ModelCMF, each entry overwrites information, so only the last one is
				// parsed; there are no texture-size header lines, and lines not starting with p
				// are ignored.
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
			Scanner in = new Scanner(information);
			while(in.hasNextLine()) {
				String line = in.nextLine();
				if(line.startsWith("p")) {
					double[] r = new double[3];
					double[] o = new double[3];
					double[] p = new double[3];
					int[] d = new int[3];
					String name = line.split(";")[1].split(";")[0];
					// Each step cuts the line just past the separator that ended the value;
					// parsing stops after the third rotation value and ignores anything after it,
					// such as texture offsets or a parent name.
					line = line.substring(name.length() + 3);
					d[0] = Integer.valueOf(line.substring(0, line.indexOf(",")));
					line = line.substring(line.indexOf(",") + 1);
					d[1] = Integer.valueOf(line.substring(0, line.indexOf(",")));
					line = line.substring(line.indexOf(",") + 1);
					d[2] = Integer.valueOf(line.substring(0, line.indexOf(";")));
					line = line.substring(line.indexOf(";") + 1);
					p[0] = Double.valueOf(line.substring(0, line.indexOf(",")));
					line = line.substring(line.indexOf(",") + 1);
					p[1] = Double.valueOf(line.substring(0, line.indexOf(",")));
					line = line.substring(line.indexOf(",") + 1);
					p[2] = Double.valueOf(line.substring(0, line.indexOf(";")));
					line = line.substring(line.indexOf(";") + 1);
					o[0] = Double.valueOf(line.substring(0, line.indexOf(",")));
					line = line.substring(line.indexOf(",") + 1);
					o[1] = Double.valueOf(line.substring(0, line.indexOf(",")));
					line = line.substring(line.indexOf(",") + 1);
					o[2] = Double.valueOf(line.substring(0, line.indexOf(";")));
					line = line.substring(line.indexOf(";") + 1);
					r[0] = Double.valueOf(line.substring(0, line.indexOf(",")));
					line = line.substring(line.indexOf(",") + 1);
					r[1] = Double.valueOf(line.substring(0, line.indexOf(",")));
					line = line.substring(line.indexOf(",") + 1);
					r[2] = Double.valueOf(line.substring(0, line.indexOf(";")));
					ModelRendererInfo part = new ModelRendererInfo();
					part.name = name;
					// Rotation is kept as read, with no degree-to-radian conversion.
					part.rotation = r;
					part.rotationPoint = p;
					part.offset = o;
					part.dimension = d;
					this.parts.add(part);
				}
			}
			in.close();
		} catch(IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Plain geometry record for one part; the arrays start as zeros and the name as null, which is
	 * what NO_PART holds.
	 */
	public static class ModelRendererInfo {
		public String name;
		public double[] rotationPoint = new double[3];
		public double[] offset = new double[3];
		public int[] dimension = new int[3];
		public double[] rotation = new double[3];
	}
	
	@Override
	public ModelCPF clone() {
		// Reloads from this model's Identifier instead of copying parts, and gives the copy the
		// same ModelCMF.
		return new ModelCPF(CMF_MODEL, this);
	}
	
	/**
	 * First match in load order wins. A miss returns the shared NO_PART instance, so a caller
	 * writing into its public arrays changes the fallback for later misses.
	 */
	public @NonnullDefault ModelRendererInfo getPartFromName(String name) {
		for(ModelRendererInfo part : parts) {
			if(part.name.equals(name)) {
				return part;
			}
		}
		return NO_PART;
	}
	
	/**
	 * Same search and fallback as getPartFromName.
	 */
	public ModelRendererInfo getInfoByName(String name) {
		for(ModelRendererInfo part : this.parts) {
			if(part.name.equals(name)) {
				return part;
			}
		}
		return this.NO_PART;
	}
	
}
