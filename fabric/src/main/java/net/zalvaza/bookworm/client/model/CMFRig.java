/*
 * Reads a rig resource packed as a zip archive and builds a map from model parts to rig names. The
 * archive is decoded as UTF-8 text and scanned for lines that start with "r". getPartByRig then
 * turns a rig name back into a part and falls back to the model's own part names.
 */
package net.zalvaza.bookworm.client.model;

import com.google.common.base.Charsets;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import net.minecraft.util.Identifier;
import net.zalvaza.bookworm.client.animation.part.BookwormModelRenderer;
import net.zalvaza.bookworm.util.BookwormUtils;

import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipArchiveInputStream;

public class CMFRig {
    /**
     * Keys come from getPartByName, so an unknown part name maps the model's placeholder part. A
     * repeated part name keeps the last rig name.
     */
    private Map<BookwormModelRenderer, String> mapping;
    private Map<String, String> oldToNew;
    private final ModelCMF model;
    
    
	/**
	 * Get rig from resource
	 * @param resource Location of rig
	 */
    public CMFRig(ModelCMF model, Identifier resource) {
        this.model = model;
        this.mapping = new HashMap<>();
        this.oldToNew = new HashMap<>();

        try {
            InputStream stream = BookwormUtils.getStream(resource);

            // Entry bytes are copied in chunks of up to 1024 bytes.
            byte[] buffer = new byte[1024];
            ZipArchiveInputStream zip = new ZipArchiveInputStream(stream);
            ZipArchiveEntry entry;
            String information = "";
            try {
                entry = zip.getNextZipEntry();
                while (entry != null) {
                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                    
                    int len;
                    // read returns -1 at the end of the current entry, which ends the copy for
                    // that entry.
                    while ((len = zip.read(buffer)) > 0) {
                        outputStream.write(buffer, 0, len);
                    }

                    // Each entry's decoded text replaces the previous value, so the lines scanned
                    // below are those of the last entry read.
                    information = outputStream.toString(String.valueOf(Charsets.UTF_8));
                    entry = zip.getNextZipEntry();
                    outputStream.close();
                }
            } finally {
                // In finally so the archive stream is closed even when reading an entry fails.
                zip.close();
            }
            
            Scanner in = new Scanner(information);

            // Rig lines look like "r <part>;<rig name>"
            String line;
            while (in.hasNextLine()) {
                line = in.nextLine();
                if (line.startsWith("r")) {
                    // Drops the leading "r" and the character after it. Example: "r head;Head"
                    // becomes "head;Head", then part "head" and rig name "Head".
                    line = line.substring(2);
                    String part = line.split(";")[0];
                    String name = line.split(";")[1];
                    mapping.put(model.getPartByName(part), name);
                }
            }

            in.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public Map<BookwormModelRenderer, String> getPartMap() {
        return this.mapping;
    }
    
    /**
     * Reverse lookup by scanning values, so with duplicate rig names the HashMap's iteration order
     * decides which part is returned.
     */
    public BookwormModelRenderer getPartByRig(String name) {
        for (Map.Entry<BookwormModelRenderer, String> e : this.mapping.entrySet()) {
            if (e.getValue().equals(name)) {
                return e.getKey();
            }
        }

        // With no rig match, the name is tried as a part name, which yields the placeholder part
        // if that also fails.
        return model.getPartByName(name);
    }
}
