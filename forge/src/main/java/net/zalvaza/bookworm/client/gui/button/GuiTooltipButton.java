/*
 * A text button of caller-chosen size whose tooltip lines the owning screen draws while the mouse
 * is over it. hovered comes from the last drawButton call, so drawTooltip belongs after the button
 * is drawn.
 */
package net.zalvaza.bookworm.client.gui.button;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.opengl.GL11;

import scala.actors.threadpool.Arrays;

@SideOnly(Side.CLIENT)
public class GuiTooltipButton extends GuiButton 
{
	private List<String> toolTip;
	private GuiScreen screen;

	public GuiTooltipButton(GuiScreen screen, int x, int y, int width, int height, String text, String... tip) 
	{
		super(1, x, y, width, height, text);
		// The varargs are copied into a new list. No tip strings means nothing is drawn.
		this.toolTip = new ArrayList<String>(Arrays.asList(tip));
		this.screen = screen;
	}
	
	public void drawTooltip(int mouseX, int mouseY)
	{
		if(screen != null && toolTip != null)
		{
			if(hovered)
			{
				GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
	            GlStateManager.enableColorMaterial();
				int spot = 0;
				for(String s : toolTip)
				{
					// Lines stack 15 pixels apart, starting 10 below the cursor. The second line
					// sits at mouseY + 25.
					screen.drawHoveringText(s, mouseX, (mouseY + (spot * 15)) + 10);
					spot++;
				}
			}
		}
	}

}
