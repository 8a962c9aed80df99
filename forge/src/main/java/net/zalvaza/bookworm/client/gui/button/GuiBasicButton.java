package net.zalvaza.bookworm.client.gui.button;

import net.minecraft.client.gui.GuiButton;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * A plain text button. Every one has id 0, so screens tell them apart by reference.
 */
@SideOnly(Side.CLIENT)
public class GuiBasicButton extends GuiButton {

	public GuiBasicButton(int x, int y, int width, int height, String text) {
		super(0, x, y, width, height, text);
	}
}
