/*
 * Scrolling list, centred on the animator screen, of the entries in ModelLoader.models, each shown
 * by the simple class name of its model. Clicking an entry makes it the animator's loadedModel,
 * loads it and hides the selector. The entry equal to loadedModel is drawn highlighted.
 */
package net.zalvaza.bookworm.client.gui.animator;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.Tessellator;
import net.minecraftforge.fml.client.GuiScrollingList;
import net.zalvaza.bookworm.client.ModelLoader;
import net.zalvaza.bookworm.client.gui.GuiAnimator;

public class GuiModelLoader extends GuiScrollingList
{
	private GuiAnimator anim;
	private FontRenderer font;
	
	public GuiModelLoader(GuiAnimator anim, FontRenderer font)
	{
		// The list is 130 wide with its left edge at width / 2 - 65, so it is centred
		// horizontally. It runs from y 70 down to the screen height divided by 1.1, with slots 14
		// high.
		super(Minecraft.getMinecraft(), 130, anim.height / 2, 70, (int) (anim.height / 1.1F), anim.width / 2 - 65, 14);
		this.anim = anim;
		this.font = font;
	}

	@Override
	protected boolean isSelected(int index) 
	{
		return ModelLoader.models.get(index).equals(anim.loadedModel);
	}

	@Override
	protected int getSize() 
	{
		return ModelLoader.models.size();
	}

	@Override
	protected void elementClicked(int index, boolean doubleClick) 
	{
		// The field is set before loadModel is called, so isSelected already highlights the new
		// entry and loadModel gets the same reference.
		anim.loadedModel = ModelLoader.models.get(index);
		anim.loadModel(anim.loadedModel);
		anim.selectorVisible = false;
	}

	@Override
	protected void drawBackground() 
	{
	}

	@Override
	protected void drawSlot(int slotIdx, int entryRight, int slotTop, int slotBuffer, Tessellator tess) 
	{
        String data = ModelLoader.models.get(slotIdx).getModel().getClass().getSimpleName();
        // x moves left two pixels per character to roughly centre the name. A 10-character name
        // starts at left + 35.
        this.font.drawString(data, this.left - data.length() * 2 + 55, slotTop + 1, isSelected(slotIdx) ? 0xFFFF00 : 0xFFFFFF);
	}

}
