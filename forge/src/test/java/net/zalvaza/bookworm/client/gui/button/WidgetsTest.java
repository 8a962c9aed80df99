/*
 * Opens a screen holding one tooltip button, one imaged tooltip button, one popup and one toggle,
 * then moves the mouse and checks one frame each time. What is drawn is read from the font
 * renderer's recorded texts and from the texture that is bound last.
 */
package net.zalvaza.bookworm.client.gui.button;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.FontRenderer.Drawn;
import net.minecraft.util.ResourceLocation;
import org.junit.jupiter.api.Test;
import org.lwjgl.input.Mouse;

class WidgetsTest {
	static final ResourceLocation ON = new ResourceLocation("bookworm:textures/gui/block_on.png"),
			OFF = new ResourceLocation("bookworm:textures/gui/block_off.png"), PLAY = new ResourceLocation("bookworm:textures/gui/play.png");

	static class Screen extends GuiScreen {
		GuiTooltipButton tip;
		GuiImagedTooltipButton imaged;
		GuiPopup popup;
		GuiButtonToggle toggle;

		public void initGui() {
			buttonList.add(tip = new GuiTooltipButton(this, 10, 10, 50, 20, "Tip", "a", "b"));
			buttonList.add(imaged = new GuiImagedTooltipButton(this, 100, 10, PLAY, "c", "d"));
			buttonList.add(popup = new GuiPopup(this, 200, 10, "Saved!"));
			buttonList.add(toggle = new GuiButtonToggle(300, 10, ON, OFF, true));
		}

		public void drawScreen(int mouseX, int mouseY, float partialTicks) {
			super.drawScreen(mouseX, mouseY, partialTicks);
			tip.drawTooltip(mouseX, mouseY);
			imaged.drawTooltip(mouseX, mouseY);
			popup.drawMessage();
		}
	}

	final Minecraft mc = Minecraft.getMinecraft();

	/** The hovering texts (drawn 12 right, 12 up of their point) of a frame with the mouse at (x, y). */
	List<Drawn> frameAt(int x, int y) throws Exception {
		// Button -1 with down false queues a bare mouse move, so no button is pressed.
		Mouse.queueEvent(x, y, -1, false, 0);
		mc.runGameLoop();
		// Only entries in colour -1 are kept, the colour the expected tips and popup text use.
		return mc.fontRenderer.drawn.stream().filter(d -> d.color() == -1).toList();
	}

	@Test
	void tipsBelowTheMouseWhileHoveredPopupWhileVisibleToggleIcon() throws Exception {
		Screen screen = new Screen();
		mc.displayGuiScreen(screen);
		try {
			// tips at mouseY + 10 and + 25; popup text at width / 2 - 2 * 6 - 10, height / 2
			assertEquals(List.of(new Drawn("a", 32, 13, -1), new Drawn("b", 32, 28, -1), new Drawn("Saved!", 417, 228, -1)), frameAt(20, 15));
			assertEquals(ON, mc.getTextureManager().getBoundTexture());
			assertFalse(screen.toggle.isOn(false));
			// Hiding the popup drops "Saved!" from the next frame, which leaves only the second
			// button's tips.
			screen.popup.visible = false;
			assertEquals(List.of(new Drawn("c", 117, 10, -1), new Drawn("d", 117, 25, -1)), frameAt(105, 12));
			// The second frame binds OFF, following the isOn(false) call above, while the first
			// frame bound ON.
			assertEquals(OFF, mc.getTextureManager().getBoundTexture());
			// At (5, 100) neither tooltip button is under the mouse and the popup is hidden, so
			// nothing in colour -1 is drawn.
			assertEquals(List.of(), frameAt(5, 100));
		} finally {
			// Closing the screen in finally keeps a failed assertion from leaving it open for
			// later tests.
			mc.displayGuiScreen(null);
		}
	}
}
