/*
 * Checks that Configuration hands back the default the first time a category and key are asked
 * for, keeps that value for later calls, writes everything as JSON under config in the game
 * directory, grouped by category with type-prefixed keys, and reads it all back with the right
 * types into a fresh instance.
 */
package net.zalvaza.bookworm.util;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.fabricmc.loader.api.FabricLoader;
import net.zalvaza.bookworm.util.Configuration.Type;

/** The Kotlin Configuration: saving and loading its properties. */
class ConfigurationTest {
	@Test
	void savesAndLoadsTypedValues(@TempDir File game) throws IOException {
		// Points the game directory at the temporary folder, so the file lands in a config folder
		// inside it.
		FabricLoader.getInstance().setGameDirectory(game);
		Configuration c = new Configuration("test.json");
		assertEquals(3, c.get("general", "count", 3, Type.INT));
		// The value already stored wins: the new default 9 and the different type are ignored.
		assertEquals(3, c.get("general", "count", 9, Type.STRING));
		c.get("general", "speed", 1.5, Type.DOUBLE);
		c.get("lists", "names", List.of("a", "b"), Type.STRING_LIST);
		c.get("lists", "ints", List.of(1, -2), Type.INT_LIST);
		c.get("general", "scale", 0.25F, Type.FLOAT);
		c.get("lists", "doubles", List.of(1.5, -2.0), Type.DOUBLE_LIST);
		c.get("lists", "floats", List.of(0.25F), Type.FLOAT_LIST);
		c.get("lists", "flags", List.of(true, false), Type.BOOLEAN_LIST);
		c.get("general", "on", true, Type.BOOLEAN);
		c.get("general", "title", "Worm", Type.STRING);
		c.save();
		JsonObject json = JsonParser.parseString(Files.readString(new File(game, "config/test.json").toPath())).getAsJsonObject();
		assertEquals(Set.of("general", "lists"), json.keySet());
		// Single values get a one-letter type prefix: I, D, F, B and S.
		assertEquals(Set.of("I:count", "D:speed", "F:scale", "B:on", "S:title"), json.getAsJsonObject("general").keySet());
		// Integer lists take the IA prefix and are written as a JSON array.
		assertEquals("[1,-2]", json.getAsJsonObject("lists").get("IA:ints").toString());

		Configuration d = new Configuration("test.json");
		d.load();
		// Defaults of 0, empty and false show that each value comes from the file.
		assertEquals(3, d.get("general", "count", 0, Type.INT));
		assertEquals(1.5, d.get("general", "speed", 0.0, Type.DOUBLE));
		assertEquals(0.25F, d.get("general", "scale", 0.0F, Type.FLOAT));
		assertEquals(true, d.get("general", "on", false, Type.BOOLEAN));
		assertEquals("Worm", d.get("general", "title", "", Type.STRING));
		assertEquals(List.of("a", "b"), d.get("lists", "names", List.of(), Type.STRING_LIST));
		assertEquals(List.of(1, -2), d.get("lists", "ints", List.of(), Type.INT_LIST));
		assertEquals(List.of(1.5, -2.0), d.get("lists", "doubles", List.of(), Type.DOUBLE_LIST));
		assertEquals(List.of(0.25F), d.get("lists", "floats", List.of(), Type.FLOAT_LIST));
		assertEquals(List.of(true, false), d.get("lists", "flags", List.of(), Type.BOOLEAN_LIST));
		// Properties are keyed as category:name and keep the type read from the file.
		assertEquals(Type.FLOAT_LIST, d.getProperties().get("lists:floats").getType());
	}

	@Test
	void firstLoadMakesConfigDirectoryAndKeepsDefaults(@TempDir File game) {
		FabricLoader.getInstance().setGameDirectory(game);
		Configuration c = new Configuration("first.json");
		c.load();
		// Loading with no file creates the config folder and adds no properties.
		assertTrue(new File(game, "config").isDirectory());
		assertTrue(c.getProperties().isEmpty());
		assertEquals(7, c.get("general", "count", 7, Type.INT));
	}
}
