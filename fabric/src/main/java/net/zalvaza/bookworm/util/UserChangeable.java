package net.zalvaza.bookworm.util;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.util.Optional;

import net.minecraft.util.Identifier;
import net.zalvaza.bookworm.BookwormMain;

/**
 * Used so that users can change some json files to create variants of specific
 * types.
 *
 * @param <T>
 */
public class UserChangeable<T> {

	public final File ROOT;
	public boolean enableDebug = true;
	public Gson gson;
	public final Class<T> CLAZZ;
	public String modID = "";
	public String folder = "";

	/**
	 * @param clazz  class for Gson to deserialize into
	 * @param file   root folder searched for user-provided alternatives
	 * @param folder where the user stores all their data
	 * @param gson   used to load the data
	 */
	public UserChangeable(Class<T> clazz, File file, String folder, Gson gson, String modID) {
		this.ROOT = file;
		this.gson = gson;
		this.CLAZZ = clazz;
		this.modID = modID;
		this.folder = folder;
	}
	
	public UserChangeable(Class<T> clazz, String folder, Gson gson, String modID) {
		// Leading separator makes the path absolute: folder "mobs" gives "/mobs/data".
		this(clazz, new File(File.separator + folder + File.separator + "data"), folder, gson, modID);
	}

	public void syncDataToClient() {
	}

	/**
	 * location is used as a file name under ROOT, so "bookworm:a.json" looks for
	 * ROOT/bookworm:a.json.
	 * Fetches alternative json file from given location
	 *
	 * @param location location to check
	 * @return any found alternative
	 */
	public Optional<InputStreamReader> getAlternative(String location) {
        // The location is resolved as a child of ROOT. The result is empty when the file does not
        // exist or cannot be opened.
		File f = new File(ROOT.getAbsolutePath(), location);
		if (f.exists()) {
			if (enableDebug) {
				BookwormMain.LOGGER.info("Found alternative for " + location);
			}
			try {
				return Optional.of(new InputStreamReader(new FileInputStream(f)));
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}
		return Optional.empty();
	}

	/**
	 * loads json
	 *
	 * @param location location to load
	 * @return json
	 */
	public T load(Identifier location) {
		try {
			// A user file found under ROOT is used instead of the bundled asset.
			Optional<InputStreamReader> option = getAlternative(location.toString());
			if (option.isPresent()) {
                //Try to load in alternative by external user
				return gson.fromJson(option.get(), CLAZZ);
			} else {
                //Try to load in default if not override by external user
				// getResourceAsStream returns null for a missing asset. The resulting exception is
				// caught below and makes this method return null.
				return gson.fromJson(new InputStreamReader(UserChangeable.class.getResourceAsStream(
						"/" + "assets" + "/" + location.getNamespace() + "/" + location.getPath())), CLAZZ);
			}
		} catch (Exception e) {
			// With enableDebug false, failures return null with no log output.
			// It is logged only when enableDebug is set, which it is by default.
			if (enableDebug) {
				BookwormMain.LOGGER.error("Failed to load : " + location);
				e.printStackTrace();
			}
			return null;
		}

	}

}
