// Stand-in for Minecraft 1.17 / Fabric (host): only what Bookworm calls.
package net.fabricmc.loader.launch;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;

/**
 * Starts the game as a client: reads every fabric.mod.json on the classpath, then calls all
 * "main" entrypoints (ModInitializer) and then all "client" ones (ClientModInitializer).
 * Argument (or -Dfabric.gameDir): the game directory, "." by default.
 */
public class Launcher {
	public static void main(String[] args) throws Exception {
		File gameDir = new File(args.length > 0 ? args[0] : System.getProperty("fabric.gameDir", ".")).getAbsoluteFile().toPath().normalize().toFile();
		FabricLoader.getInstance().setGameDirectory(gameDir);
		log("game directory " + gameDir + ", config directory " + FabricLoader.getInstance().getConfigDirectory());
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		List<String> mains = new ArrayList<>(), clients = new ArrayList<>();
		for (URL url : Collections.list(loader.getResources("fabric.mod.json"))) {
			JsonObject mod = read(url.openStream());
			log("mod " + mod.get("id").getAsString() + " \"" + mod.get("name").getAsString() + "\" " + mod.get("version").getAsString() + " from " + url);
			JsonObject entrypoints = mod.has("entrypoints") ? mod.getAsJsonObject("entrypoints") : new JsonObject();
			mains.addAll(names(entrypoints.get("main"), "value"));
			clients.addAll(names(entrypoints.get("client"), "value"));
			List<String> servers = names(entrypoints.get("server"), "value");
			if (!servers.isEmpty()) log("server entrypoints (not called on a client): " + servers);
			// Mixin configs are only read here, and their listed classes are looked up just for
			// the log. Fabric Loader applies the mixins to the game's classes; this stub never
			// does.
			for (String config : names(mod.get("mixins"), "config")) mixins(loader, config);
		}
		for (String name : mains) {
			ModInitializer init = (ModInitializer) create(loader, name);
			init.onInitialize();
			log("called main entrypoint " + name + ".onInitialize()");
		}
		for (String name : clients) {
			ClientModInitializer init = (ClientModInitializer) create(loader, name);
			init.onInitializeClient();
			log("called client entrypoint " + name + ".onInitializeClient()");
		}
		log("started: " + mains.size() + " main and " + clients.size() + " client entrypoints called");
	}

	private static void mixins(ClassLoader loader, String config) throws IOException {
		InputStream in = loader.getResourceAsStream(config);
		if (in == null) {
			log("mixin config " + config + " is missing");
			return;
		}
		JsonObject json = read(in);
		String pkg = json.get("package").getAsString();
		StringBuilder line = new StringBuilder("mixin config " + config + ", package " + pkg);
		for (String side : new String[] {"mixins", "client", "server"}) {
			for (String mixin : names(json.get(side), null)) {
				String name = pkg + "." + mixin;
				boolean found = loader.getResource(name.replace('.', '/') + ".class") != null;
				line.append("; ").append(side).append(": ").append(mixin).append(found ? "" : " (class missing)");
			}
		}
		log(line.toString());
	}

	/**
	 * Each entrypoint name is loaded as a class and built with its no-argument constructor.
	 * Fabric's default adapter also accepts Class::member references, which fail here.
	 */
	private static Object create(ClassLoader loader, String name) throws ReflectiveOperationException {
		return Class.forName(name, true, loader).getDeclaredConstructor().newInstance();
	}

	/** The strings of a string or array, taking key from object elements. */
	private static List<String> names(JsonElement element, String key) {
		List<String> out = new ArrayList<>();
		if (element == null || element.isJsonNull()) return out;
		JsonArray array = element.isJsonArray() ? element.getAsJsonArray() : new JsonArray();
		if (!element.isJsonArray()) array.add(element);
		for (JsonElement e : array) out.add(e.isJsonObject() ? e.getAsJsonObject().get(key).getAsString() : e.getAsString());
		return out;
	}

	private static JsonObject read(InputStream in) throws IOException {
		try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
			return JsonParser.parseReader(reader).getAsJsonObject();
		}
	}

	private static void log(String message) {
		System.out.println("[Launcher] " + message);
	}
}
