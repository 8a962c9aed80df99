// Stand-in for Minecraft 1.12 / Forge (host): only what Bookworm calls.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.util.ResourceLocation;

public class GuiButton extends Gui {
	protected static final ResourceLocation BUTTON_TEXTURES = new ResourceLocation("textures/gui/widgets.png");
	public int id;
	public int x;
	public int y;
	public int width;
	public int height;
	public String displayString;
	public boolean enabled = true;
	public boolean visible = true;
	/** Whether the mouse was over the button when it was last drawn. */
	protected boolean hovered;

	public GuiButton(int buttonId, int x, int y, String buttonText) {
		this(buttonId, x, y, 200, 20, buttonText);
	}

	public GuiButton(int buttonId, int x, int y, int widthIn, int heightIn, String buttonText) {
		this.id = buttonId;
		this.x = x;
		this.y = y;
		this.width = widthIn;
		this.height = heightIn;
		this.displayString = buttonText;
	}

	/** Draws the button body and its label, and notes whether the mouse is over it. */
	public void drawButton(Minecraft mc, int mouseX, int mouseY, float partialTicks) {
		if (visible) {
			hovered = mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
			mc.getTextureManager().bindTexture(BUTTON_TEXTURES);
			drawTexturedModalRect(x, y, 0, 46 + (enabled ? hovered ? 2 : 1 : 0) * 20, width, height);
			if (!displayString.isEmpty()) {
				drawCenteredString(mc.fontRenderer, displayString, x + width / 2, y + (height - 8) / 2,
						enabled ? hovered ? 16777120 : 14737632 : 10526880);
			}
		}
	}

	/** True when an enabled, visible button is under the mouse. */
	public boolean mousePressed(Minecraft mc, int mouseX, int mouseY) {
		return enabled && visible && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
	}
}
