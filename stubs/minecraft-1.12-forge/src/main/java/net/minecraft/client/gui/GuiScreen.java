// Stand-in for Minecraft 1.12 / Forge (host): only what Bookworm calls.
package net.minecraft.client.gui;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

/**
 * A screen. The host drives it as the game does: handleInput takes the queued mouse and key events
 * (a press goes to mouseClicked, a move while a button is held to mouseClickMove, a key to
 * keyTyped), and drawScreen draws it each frame. A left click goes to the button under it, through
 * actionPerformed.
 */
public class GuiScreen extends Gui {
	private static String clipboard = "";
	public Minecraft mc;
	public int width;
	public int height;
	protected List<GuiButton> buttonList = new ArrayList<>();
	protected FontRenderer fontRenderer;
	protected GuiButton selectedButton;
	private int eventButton = -1;
	private long lastMouseEvent;

	public void drawScreen(int mouseX, int mouseY, float partialTicks) {
		for (int i = 0; i < buttonList.size(); i++) {
			buttonList.get(i).drawButton(mc, mouseX, mouseY, partialTicks);
		}
	}

	/** Escape closes the screen. */
	protected void keyTyped(char typedChar, int keyCode) throws IOException {
		if (keyCode == Keyboard.KEY_ESCAPE) {
			mc.displayGuiScreen(null);
		}
	}

	/** A tooltip: the text drawn beside the point. */
	public void drawHoveringText(String text, int x, int y) {
		fontRenderer.drawStringWithShadow(text, x + 12, y - 12, -1);
	}

	/** A left click reaches each button under it, going through the live list by index as the game does. */
	protected void mouseClicked(int mouseX, int mouseY, int mouseButton) throws IOException {
		if (mouseButton == 0) {
			for (int i = 0; i < buttonList.size(); i++) {
				GuiButton button = buttonList.get(i);
				if (button.mousePressed(mc, mouseX, mouseY)) {
					selectedButton = button;
					actionPerformed(button);
				}
			}
		}
	}

	protected void mouseReleased(int mouseX, int mouseY, int state) {
		if (state == 0) {
			selectedButton = null;
		}
	}

	protected void mouseClickMove(int mouseX, int mouseY, int clickedMouseButton, long timeSinceLastClick) {
	}

	protected void actionPerformed(GuiButton button) throws IOException {
	}

	/** Opens the screen at the given size: sets it up and calls initGui. */
	public void setWorldAndResolution(Minecraft mc, int width, int height) {
		this.mc = mc;
		this.fontRenderer = mc.fontRenderer;
		this.width = width;
		this.height = height;
		this.buttonList.clear();
		initGui();
	}

	public void initGui() {
	}

	/** Takes the queued mouse events, then the key events, while this is the screen shown. */
	public void handleInput() throws IOException {
		while (mc.currentScreen == this && Mouse.next()) {
			handleMouseInput();
		}
		while (mc.currentScreen == this && Keyboard.next()) {
			handleKeyboardInput();
		}
	}

	public void handleMouseInput() throws IOException {
		int x = Mouse.getEventX();
		int y = Mouse.getEventY();
		int button = Mouse.getEventButton();
		if (Mouse.getEventButtonState()) {
			eventButton = button;
			lastMouseEvent = Minecraft.getSystemTime();
			mouseClicked(x, y, button);
		} else if (button != -1) {
			eventButton = -1;
			mouseReleased(x, y, button);
		} else if (eventButton != -1) {
			mouseClickMove(x, y, eventButton, Minecraft.getSystemTime() - lastMouseEvent);
		}
	}

	/** A key press (or a typed character without a key) goes to keyTyped. */
	public void handleKeyboardInput() throws IOException {
		char c = Keyboard.getEventCharacter();
		if (Keyboard.getEventKey() == 0 && c >= ' ' || Keyboard.getEventKeyState()) {
			keyTyped(c, Keyboard.getEventKey());
		}
	}

	public void updateScreen() {
	}

	public void onGuiClosed() {
	}

	public void drawDefaultBackground() {
		drawRect(0, 0, width, height, 0xC0101010);
	}

	public boolean doesGuiPauseGame() {
		return true;
	}

	public static String getClipboardString() {
		return clipboard;
	}

	public static void setClipboardString(String text) {
		clipboard = text;
	}

	public static boolean isCtrlKeyDown() {
		return Keyboard.isKeyDown(Keyboard.KEY_LCONTROL) || Keyboard.isKeyDown(Keyboard.KEY_RCONTROL);
	}

	public static boolean isShiftKeyDown() {
		return Keyboard.isKeyDown(Keyboard.KEY_LSHIFT) || Keyboard.isKeyDown(Keyboard.KEY_RSHIFT);
	}

	public static boolean isAltKeyDown() {
		return Keyboard.isKeyDown(Keyboard.KEY_LMENU) || Keyboard.isKeyDown(Keyboard.KEY_RMENU);
	}

	public static boolean isKeyComboCtrlA(int keyID) {
		return keyID == Keyboard.KEY_A && isCtrlKeyDown() && !isShiftKeyDown() && !isAltKeyDown();
	}

	public static boolean isKeyComboCtrlC(int keyID) {
		return keyID == Keyboard.KEY_C && isCtrlKeyDown() && !isShiftKeyDown() && !isAltKeyDown();
	}

	public static boolean isKeyComboCtrlV(int keyID) {
		return keyID == Keyboard.KEY_V && isCtrlKeyDown() && !isShiftKeyDown() && !isAltKeyDown();
	}

	public static boolean isKeyComboCtrlX(int keyID) {
		return keyID == Keyboard.KEY_X && isCtrlKeyDown() && !isShiftKeyDown() && !isAltKeyDown();
	}
}
