// Stand-in for Minecraft 1.12 / Forge (host): only what Bookworm calls.
package net.minecraftforge.fml.client;

import java.io.IOException;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.Tessellator;
import org.lwjgl.input.Mouse;

/**
 * A scrolling list of rows, slotHeight high, from top to bottom and left to left + listWidth (the
 * last 6 pixels are the scroll bar). While drawn it takes a left press on a row: elementClicked
 * gets the row, as a double click when it is the row clicked last, within 250 ms. The wheel scrolls
 * it while the mouse is over it.
 */
public abstract class GuiScrollingList {
	protected final Minecraft client;
	protected final int listWidth;
	protected final int listHeight;
	protected final int screenWidth;
	protected final int screenHeight;
	protected final int top;
	protected final int bottom;
	protected final int right;
	protected final int left;
	protected final int slotHeight;
	private float scrollDistance;
	private boolean wasButtonDown;
	private int lastClicked = -1;
	private long lastClickTime;

	public GuiScrollingList(Minecraft client, int width, int height, int top, int bottom, int left, int entryHeight) {
		this(client, width, height, top, bottom, left, entryHeight, width, height);
	}

	public GuiScrollingList(Minecraft client, int width, int height, int top, int bottom, int left, int entryHeight, int screenWidth,
			int screenHeight) {
		this.client = client;
		this.listWidth = width;
		this.listHeight = height;
		this.top = top;
		this.bottom = bottom;
		this.left = left;
		this.right = width + left;
		this.slotHeight = entryHeight;
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
	}

	protected abstract int getSize();

	protected abstract void elementClicked(int index, boolean doubleClick);

	protected abstract boolean isSelected(int index);

	protected abstract void drawBackground();

	protected abstract void drawSlot(int slotIdx, int entryRight, int slotTop, int slotBuffer, Tessellator tess);

	private boolean isOver(int mouseX, int mouseY) {
		return mouseX >= left && mouseX <= right && mouseY >= top && mouseY <= bottom;
	}

	/** Scrolls by half a row a wheel step while the mouse is over the list. */
	public void handleMouseInput(int mouseX, int mouseY) throws IOException {
		int wheel = Mouse.getEventDWheel();
		if (wheel != 0 && isOver(mouseX, mouseY)) {
			int max = Math.max(0, getSize() * slotHeight - (bottom - top - 4));
			scrollDistance = Math.max(0, Math.min(max, scrollDistance + (wheel > 0 ? -1 : 1) * slotHeight / 2.0F));
		}
	}

	public void drawScreen(int mouseX, int mouseY, float partialTicks) {
		drawBackground();
		int firstTop = top + 4 - (int) scrollDistance;
		boolean down = Mouse.isButtonDown(0);
		if (down && !wasButtonDown && isOver(mouseX, mouseY) && mouseX < right - 6 && mouseY >= firstTop) {
			int index = (mouseY - firstTop) / slotHeight;
			if (index < getSize()) {
				long now = Minecraft.getSystemTime();
				elementClicked(index, index == lastClicked && now - lastClickTime < 250);
				lastClicked = index;
				lastClickTime = now;
			}
		}
		wasButtonDown = down;
		for (int i = 0; i < getSize(); i++) {
			int slotTop = firstTop + i * slotHeight;
			if (slotTop + slotHeight - 4 >= top && slotTop <= bottom) {
				drawSlot(i, right - 6, slotTop, slotHeight - 4, Tessellator.getInstance());
			}
		}
	}
}
