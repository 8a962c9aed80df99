/*
 * A 35×20 button labelled Close that also holds a message. While the button is visible,
 * drawMessage has the owning screen draw that message as a hovering box near the screen centre.
 */
package net.zalvaza.bookworm.client.gui.button;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public class GuiPopup extends GuiButton
{
	private String text;
	private GuiScreen screen;
	public boolean shown = false;
	
	public GuiPopup(GuiScreen screen, int x, int y, String text)
	{
		super(1, x, y, 35, 20, "Close");
		this.text = text;
		this.screen = screen;
	}
	
	public void drawMessage()
	{
		if(screen != null && visible)
		{
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            GlStateManager.enableColorMaterial();
			// x moves left two per character and then 10 more. A 20-character message on a
			// 400-wide screen starts at x 150.
			screen.drawHoveringText(text, screen.width / 2 - text.length() * 2 - 10, screen.height / 2);			
		}
	}
}
