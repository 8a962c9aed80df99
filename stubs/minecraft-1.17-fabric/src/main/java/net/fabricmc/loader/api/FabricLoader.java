// Stand-in for Minecraft 1.17 / Fabric (host): only what Bookworm calls.
package net.fabricmc.loader.api;

import java.io.File;

/** The loader: knows the game directory and the config directory inside it. */
public class FabricLoader {
	private static final FabricLoader INSTANCE = new FabricLoader();
	private File gameDirectory = new File(".");

	public static FabricLoader getInstance() {
		return INSTANCE;
	}

	public File getGameDirectory() {
		return gameDirectory;
	}

	/** Set by the launcher (or a test) before the mod runs. */
	public void setGameDirectory(File gameDirectory) {
		this.gameDirectory = gameDirectory;
	}

	public File getConfigDirectory() {
		return new File(gameDirectory, "config");
	}
}
