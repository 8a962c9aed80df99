/*
 * Checks the two toast kinds by running them against the game's toast queue and the font
 * renderer's record of drawn text. Both break text of 27 or more characters into two lines, the
 * first holding 27 characters at y 7 and the rest at y 17. Both hide once their age reaches 1000
 * ms plus 7 ms per character. One test times real frames until each toast leaves the queue; the
 * other calls draw with chosen ages to pin the exact boundary.
 */
package net.zalvaza.bookworm.client.gui;

import static net.minecraft.client.gui.toasts.IToast.Visibility.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer.Drawn;
import net.minecraft.client.gui.toasts.*;
import net.zalvaza.bookworm.client.gui.animatior.ToastExport;
import org.junit.jupiter.api.Test;

class ToastsTest {
	static final int WHITE = 16777215;
	final Minecraft mc = Minecraft.getMinecraft();
	final GuiToast gui = mc.getToastGui();

	@Test
	void oneOrTwoLinesThenHiddenAfterTimeForLength() throws Exception {
		String one = "Model loaded", two = "Animation saved as walk.json in animations";
		IToast message = new ToastMessage(one), export = new ToastExport(two);
		gui.add(message);
		gui.add(export);
		long start = Minecraft.getSystemTime();
		mc.runGameLoop();
		// The 42-character export text breaks after character 27, so its tail is drawn 10 pixels
		// lower at y 17, while the 12-character message fits on one line.
		assertTrue(mc.fontRenderer.drawn.containsAll(List.of(new Drawn(one, 7, 7, WHITE), new Drawn(two.substring(0, 27), 7, 7, WHITE),
				new Drawn(two.substring(27), 7, 17, WHITE))), mc.fontRenderer.drawn.toString());
		long[] gone = new long[2];
		// The loop stops once the export toast leaves the queue or 4000 ms pass, and it records
		// the first moment each toast is missing; the 3 ms sleep lets real time advance between
		// frames.
		while (gui.getToasts().contains(export) && Minecraft.getSystemTime() - start < 4000) {
			mc.runGameLoop();
			for (int i = 0; i < 2; i++)
				if (gone[i] == 0 && !gui.getToasts().contains(i == 0 ? message : export)) gone[i] = Minecraft.getSystemTime() - start;
			Thread.sleep(3);
		}
		// The lower bounds are the display times, 1000 + 7 × 12 = 1084 ms for the message and 1000
		// + 7 × 42 = 1294 ms for the export; the upper bounds leave slack for frame timing.
		assertTrue(gone[0] >= 1000 + 7 * one.length() && gone[0] < 2500, "message hid after " + gone[0]);
		assertTrue(gone[1] >= 1000 + 7 * two.length() && gone[1] < 2800, "export hid after " + gone[1]);
	}

	@Test
	void splitFrom27CharactersAndShownUntilExactly1000Plus7PerCharacter() {
		String s = "abcdefghijklmnopqrstuvwxyz!", s26 = s.substring(1);
		for (IToast[] t : new IToast[][] {{new ToastMessage(s), new ToastMessage(s26)}, {new ToastExport(s), new ToastExport(s26)}}) {
			mc.fontRenderer.drawn.clear();
			// For 27 characters the limit is 1000 + 7 × 27 = 1189, so age 1188 still shows and
			// 1189 hides; for 26 characters the limit is 1182.
			assertEquals(SHOW, t[0].draw(gui, 1188));
			assertEquals(HIDE, t[0].draw(gui, 1189));
			assertEquals(SHOW, t[1].draw(gui, 1181));
			assertEquals(HIDE, t[1].draw(gui, 1182));
			assertEquals(List.of(new Drawn(s, 7, 7, WHITE), new Drawn("", 7, 17, WHITE)), mc.fontRenderer.drawn.subList(0, 2));
			// Each draw of the 27-character toast records two entries, and it was drawn twice, so
			// entry 4 is the first line of the 26-character toast, which draws only one line.
			assertEquals(List.of(new Drawn(s26, 7, 7, WHITE)), mc.fontRenderer.drawn.subList(4, 5));
		}
	}
}
