/*
 * A 20×20 button that draws a 13×13 icon inset 3 pixels over the normal button face. It chooses
 * the on or off texture from its flag. Callers switch the icon with isOn(boolean) and read the
 * hover state with getHovered.
 */
package net.zalvaza.bookworm.client.gui.button;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class GuiButtonToggle extends GuiButton
{
	private ResourceLocation onTexture;
	private ResourceLocation offTexture;
	private boolean isOn;
	
	public GuiButtonToggle(int x, int y, ResourceLocation onTexture, ResourceLocation offTexture, boolean isOn)
	{
		super(1, x, y, 20, 20, "");
		this.onTexture = onTexture;
		this.offTexture = offTexture;
		this.isOn = isOn;
	}
	
	/**
	 * Assigns the flag and returns the new value, so isOn(true) switches the icon to the on
	 * texture and yields true.
	 */
	public boolean isOn(boolean b)
	{
		return this.isOn = b;
	}
	
	public void drawButton(Minecraft mc, int mouseX, int mouseY, float partialTicks)
    {
        if (this.visible)
        {
            super.drawButton(mc, mouseX, mouseY, partialTicks);
            // The icon is bound after the button's own draw so that it lands on top of the face.
            // The colour is reset to full white so the texture is drawn untinted.
            mc.getTextureManager().bindTexture(isOn ? onTexture : offTexture);
            GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
            drawModalRectWithCustomSizedTexture(x + 3, y + 3, 0.0F, 0.0F, 13, 13, 13, 13);
        }
    }
	
	/**
	 * Returns the hovered flag as updated by the last drawButton call.
	 */
	public boolean getHovered()
	{
		return this.hovered;
	}

}
