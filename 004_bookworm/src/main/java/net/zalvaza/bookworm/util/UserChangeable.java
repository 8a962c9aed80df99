package net.zalvaza.bookworm.util;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.util.Optional;

import net.minecraft.class_2960;
import net.zalvaza.bookworm.BookwormMain;

public class UserChangeable<T> {
    public final File ROOT;
    public boolean enableDebug = true;

    public Gson gson;
    public final Class<T> CLAZZ;
    public String modID = "";
    public String folder = "";

    public UserChangeable(Class<T> clazz, File file, String folder, Gson gson, String modID) {
        ROOT = file;
        this.gson = gson;
        CLAZZ = clazz;
        this.modID = modID;
        this.folder = folder;
    }

    public UserChangeable(Class<T> clazz, String folder, Gson gson, String modID) {
        // The root path is absolute from the filesystem root, e.g. folder "bookworm" gives
        // "/bookworm/data".
        this(clazz, new File(File.separator + folder + File.separator + "data"), folder, gson, modID);
    }

    public void syncDataToClient() {

    }

    /**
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
    @SuppressWarnings("unchecked")
    public T load(class_2960 location) {
        try {
            // A file under ROOT takes precedence over the bundled resource at the same location.
            Optional<InputStreamReader> option = getAlternative(location.toString());
            if (option.isPresent()) {
                //Try to load in alternative by external user
                return gson.fromJson(option.get(), CLAZZ);
            } else {
                //Try to load in default if not override by external user
                return gson.fromJson(new InputStreamReader(UserChangeable.class.getResourceAsStream("/assets/" + location.method_12836() + "/" + location.method_12832())), CLAZZ);
            }
        } catch (Exception e) {
            // Any failure, including a missing bundled resource, returns null. It is logged only
            // when enableDebug is set, which it is by default.
            if (enableDebug) {
                BookwormMain.LOGGER.error("Failed to load : " + location);
                e.printStackTrace();
            }
        }
        return null;
    }
}
