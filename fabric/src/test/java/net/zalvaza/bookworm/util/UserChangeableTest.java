/*
 * Checks that UserChangeable reads a Gson object from a user file under its root when one exists
 * and from the bundled resource otherwise, and that a failed load gives null, with the exception
 * printed to standard error only while enableDebug is on.
 */
package net.zalvaza.bookworm.util;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.Gson;

import java.io.*;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.util.Identifier;

/** User files in place of bundled ones, then the failure path. */
class UserChangeableTest {
	static class Cow {
		String name;
		int size;
	}

	static final Identifier COW = new Identifier("test", "data/cow.json");

	@Test
	void loadsUserFileElseBundled(@TempDir File root) throws IOException {
		UserChangeable<Cow> cows = new UserChangeable<>(Cow.class, root, "cows", new Gson(), "test");
		assertEquals("bundled", cows.load(COW).name);
		// The user file's name is the namespace, a colon and the path, under root.
		File user = new File(root, "test:data/cow.json");
		user.getParentFile().mkdirs();
		Files.writeString(user.toPath(), "{\"name\":\"user\",\"size\":5}");
		Cow cow = cows.load(COW);
		assertEquals("user", cow.name);
		assertEquals(5, cow.size);
	}

	@Test
	void failureGivesNullLoggedOnlyWithDebug(@TempDir File root) throws IOException {
		UserChangeable<Cow> cows = new UserChangeable<>(Cow.class, root, "cows", new Gson(), "test");
		File user = new File(root, "test:data/bad.json");
		user.getParentFile().mkdirs();
		// A string where size is an int makes Gson fail.
		Files.writeString(user.toPath(), "{\"size\":\"big\"}");
		PrintStream err = System.err;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setErr(new PrintStream(out, true));
		try {
			// pig.json has neither a user file nor a bundled copy.
			assertNull(cows.load(new Identifier("test", "data/pig.json")));
			assertNull(cows.load(new Identifier("test", "data/bad.json")));
			assertTrue(out.toString().contains("NullPointerException"), out.toString());
			assertTrue(out.toString().contains("JsonSyntaxException"), out.toString());
			out.reset();
			cows.enableDebug = false;
			assertNull(cows.load(new Identifier("test", "data/pig.json")));
			assertEquals("", out.toString());
		} finally {
			// Standard error is restored even when an assertion fails.
			System.setErr(err);
		}
	}
}
