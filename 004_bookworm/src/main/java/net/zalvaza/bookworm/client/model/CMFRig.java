package net.zalvaza.bookworm.client.model;

import com.google.common.base.Charsets;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import net.minecraft.class_2960;
import net.zalvaza.bookworm.client.animation.part.BookwormModelRenderer;
import net.zalvaza.bookworm.util.BookwormUtils;

import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipArchiveInputStream;

public class CMFRig {
	private Map<BookwormModelRenderer, String> mapping = new HashMap<BookwormModelRenderer, String>();
	private Map<String, String> oldToNew = new HashMap<String, String>();
	private final ModelCMF model;

	/**
	 * Get rig from resource
	 * @param resource Location of rig
	 */
	public CMFRig(ModelCMF modelIn, class_2960 resource) {
		this.model = modelIn;
		try {
			InputStream stream = BookwormUtils.getStream(resource);

			byte[] buffer = new byte[1024];
			ZipArchiveInputStream zip = new ZipArchiveInputStream(stream);

			// Each entry overwrites this, so only the text of the last zip entry is parsed.
			String information = "";
			try {
				ZipArchiveEntry entry = zip.getNextZipEntry();
				while(entry != null) {
					ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
					int len;
					// Reads until the end of the current entry only.
					while ((len = zip.read(buffer)) > 0)
					{
						outputStream.write(buffer, 0, len);
					}
					information = outputStream.toString(String.valueOf(Charsets.UTF_8));
					entry = zip.getNextZipEntry();
					outputStream.close(); // Release resources
				}
			}finally {
				zip.close();
			}
			Scanner in = new Scanner(information);
			while (in.hasNextLine())
			{
				String line = in.nextLine();
				// The expected form is "r", one separator character, then part;name. For "r
				// head;jaw", the part is "head" and the name is "jaw".
				if(line.startsWith("r")) {
					line = line.substring(2);
					String part = line.split(";")[0];
					String name = line.split(";")[1];
					// Unknown part names all map to the placeholder key, so only the last of them
					// survives.
					this.mapping.put(model.getPartByName(part), name);
				}
			}
			in.close(); // Release resources
		}
		catch(IOException exception) {
			exception.printStackTrace();
		}
	}

	public Map<BookwormModelRenderer, String> getPartMap(){
		return this.mapping;
	}

	/**
	 * Linear search by rig name. If nothing matches, rigid is looked up as a part name.
	 */
	public BookwormModelRenderer getPartByRig(String rigid) {
		for (Map.Entry<BookwormModelRenderer, String> entry : this.mapping.entrySet()) {
			if(entry.getValue().equals(rigid)){
				return entry.getKey();
			}
		}
		return this.model.getPartByName(rigid);
	}
}
