/*
 * Checks that BookwormConfig.init writes a file of defaults when none exists, reads edited values
 * back, and adds a missing option without overwriting an edited one. COLOR and BUTTON are the
 * exact key prefixes as written to the file, so values are edited by string replacement. After
 * each test the file is deleted and init runs again to bring back the defaults.
 */
package net.zalvaza.bookworm.client;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.*;

class BookwormConfigTest {
	static final String COLOR = "S:\"Color of the background\"=", BUTTON = "I:\"Model rotation button (0=left click, 1=right click, 2=middle click)\"=";
	final File file = BookwormConfig.config.getConfigFile();

	@AfterEach
	void defaults() {
		file.delete();
		BookwormConfig.init();
	}

	@Test
	void madeWithDefaultsThenEditedValuesReadBack() throws Exception {
		file.delete();
		BookwormConfig.init();
		String text = Files.readString(file.toPath());
		assertTrue(text.contains(COLOR + "#000000") && text.contains(BUTTON + "2"), text);
		Files.writeString(file.toPath(), text.replace(COLOR + "#000000", COLOR + "#102030").replace(BUTTON + "2", BUTTON + "0"));
		BookwormConfig.init();
		assertEquals("#102030", BookwormConfig.backGroundColor);
		assertEquals(0, BookwormConfig.button);
	}

	@Test
	void missingOptionIsAddedBesideAnEditedOne() throws Exception {
		file.getParentFile().mkdirs();
		// The file holds only the background category with one edited option; init must keep
		// #ABCDEF and add the button option at its default 2.
		Files.writeString(file.toPath(), "background {\n    " + COLOR + "#ABCDEF\n}\n");
		BookwormConfig.init();
		assertEquals("#ABCDEF", BookwormConfig.backGroundColor);
		assertEquals(2, BookwormConfig.button);
		assertTrue(Files.readString(file.toPath()).contains(BUTTON + "2"));
	}
}
