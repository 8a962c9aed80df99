// Stand-in for Minecraft 1.12 / Forge (host): only what Bookworm calls.
package net.minecraft.client.gui;

/**
 * A one-line text field. A click focuses it (a click elsewhere takes the focus away), and while
 * focused it takes typed characters, Backspace, Delete, the arrows, Home, End and Ctrl+A/C/V/X.
 */
public class GuiTextField extends Gui {
	private final FontRenderer fontRenderer;
	public int x;
	public int y;
	public int width;
	public int height;
	private String text = "";
	private int maxStringLength = 32;
	private int cursorPosition;
	private int selectionEnd;
	private int cursorCounter;
	private boolean isFocused;

	public GuiTextField(int componentId, FontRenderer fontrendererObj, int x, int y, int width, int height) {
		this.fontRenderer = fontrendererObj;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public void setText(String textIn) {
		text = textIn.length() > maxStringLength ? textIn.substring(0, maxStringLength) : textIn;
		cursorPosition = selectionEnd = text.length();
	}

	public String getText() {
		return text;
	}

	public void setMaxStringLength(int length) {
		maxStringLength = length;
	}

	public boolean isFocused() {
		return isFocused;
	}

	public void setFocused(boolean focused) {
		isFocused = focused;
	}

	public int getCursorPosition() {
		return cursorPosition;
	}

	public void updateCursorCounter() {
		cursorCounter++;
	}

	/** Puts the text where the cursor is, over the selection, as far as the length allows. */
	public void writeText(String textToWrite) {
		int start = Math.min(cursorPosition, selectionEnd);
		int end = Math.max(cursorPosition, selectionEnd);
		StringBuilder allowed = new StringBuilder();
		for (char c : textToWrite.toCharArray()) {
			if (c >= ' ' && c != 127 && c != '\u00a7') {
				allowed.append(c);
			}
		}
		int room = maxStringLength - text.length() + (end - start);
		String put = allowed.length() > room ? allowed.substring(0, Math.max(0, room)) : allowed.toString();
		text = text.substring(0, start) + put + text.substring(end);
		cursorPosition = selectionEnd = start + put.length();
	}

	/** Backspace (-1) or Delete (+1): the selection, or else the character beside the cursor. */
	private void delete(int direction) {
		if (selectionEnd == cursorPosition) {
			selectionEnd = Math.max(0, Math.min(text.length(), cursorPosition + direction));
		}
		writeText("");
	}

	private void moveCursor(int position) {
		cursorPosition = selectionEnd = Math.max(0, Math.min(text.length(), position));
	}

	/** True when the field took the key. */
	public boolean textboxKeyTyped(char typedChar, int keyCode) {
		if (!isFocused) {
			return false;
		}
		if (GuiScreen.isKeyComboCtrlA(keyCode)) {
			cursorPosition = text.length();
			selectionEnd = 0;
		} else if (GuiScreen.isKeyComboCtrlC(keyCode) || GuiScreen.isKeyComboCtrlX(keyCode)) {
			GuiScreen.setClipboardString(text.substring(Math.min(cursorPosition, selectionEnd), Math.max(cursorPosition, selectionEnd)));
			if (GuiScreen.isKeyComboCtrlX(keyCode)) {
				writeText("");
			}
		} else if (GuiScreen.isKeyComboCtrlV(keyCode)) {
			writeText(GuiScreen.getClipboardString());
		} else if (keyCode == 14 || keyCode == 211) {
			delete(keyCode == 14 ? -1 : 1);
		} else if (keyCode == 199 || keyCode == 207) {
			moveCursor(keyCode == 199 ? 0 : text.length());
		} else if (keyCode == 203 || keyCode == 205) {
			moveCursor(cursorPosition + (keyCode == 203 ? -1 : 1));
		} else if (typedChar >= ' ' && typedChar != 127 && typedChar != '\u00a7') {
			writeText(Character.toString(typedChar));
		} else {
			return false;
		}
		return true;
	}

	/** Focuses the field when the click is inside it, with the cursor at the clicked character, and unfocuses it otherwise. */
	public boolean mouseClicked(int mouseX, int mouseY, int mouseButton) {
		boolean inside = mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
		setFocused(inside);
		if (inside && mouseButton == 0) {
			moveCursor((mouseX - x - 4) / 6);
		}
		return inside;
	}

	/** Draws the box and its text, four pixels in. */
	public void drawTextBox() {
		drawRect(x - 1, y - 1, x + width + 1, y + height + 1, isFocused ? -6250336 : -16777216);
		fontRenderer.drawStringWithShadow(text, x + 4, y + (height - 8) / 2, 14737632);
	}
}
