/*
 * Scrolling list along the left edge of the animator screen that shows anim.parts by name.
 * Clicking an entry stores it as the animator's selectedPart, and the entry equal to that part is
 * drawn highlighted.
 */
package net.zalvaza.bookworm.client.gui.animator;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.Tessellator;
import net.minecraftforge.fml.client.GuiScrollingList;
import net.zalvaza.bookworm.client.gui.GuiAnimator;

public class GuiPartSelector extends GuiScrollingList
{
	private GuiAnimator anim;
	private FontRenderer font;
	
	public GuiPartSelector(GuiAnimator anim, FontRenderer font)
	{
		// The list is 120 wide at x 2, with its top at 32 and its bottom at two thirds of the
		// screen height. Slots are 14 high.
		super(Minecraft.getMinecraft(), 120, anim.height, 32, (int) (anim.height / 1.5F), 2, 14);
		this.anim = anim;
		this.font = font;
	}

	@Override
	protected boolean isSelected(int index) 
	{
		return anim.parts.get(index).equals(anim.selectedPart);
	}

	@Override
	protected int getSize() 
	{
		return anim.parts.size();
	}

	@Override
	protected void elementClicked(int index, boolean doubleClick) 
	{
		anim.selectedPart = anim.parts.get(index);
	}

	@Override
	protected void drawBackground()
	{
	}

	@Override
	protected void drawSlot(int slotIdx, int entryRight, int slotTop, int slotBuffer, Tessellator tess) 
	{
        // x is half of screenWidth, minus two per character, minus 5. A 5-character name starts at
        // screenWidth / 2 - 15.
        this.font.drawString(anim.parts.get(slotIdx).getName(), this.screenWidth / 2 - (anim.parts.get(slotIdx).getName().length() * 2) - 5, slotTop + 1, isSelected(slotIdx) ? 0xFFFF00 : 0xFFFFFF);
	}

}
