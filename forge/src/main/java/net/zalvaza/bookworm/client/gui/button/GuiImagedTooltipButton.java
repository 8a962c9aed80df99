/*
 * A 20×20 button with one fixed 13×13 icon, plus tooltip lines that the owning screen draws while
 * the mouse is over it. drawTooltip reads hovered, which the last drawButton call updated. It
 * should therefore be called after the button has been drawn in the same frame. Without a screen,
 * no tooltip is drawn.
 */
package net.zalvaza.bookworm.client.gui.button;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public class GuiImagedTooltipButton extends GuiButton 
{
	private List<String> toolTip;
	private GuiScreen screen;
	private ResourceLocation texture;

	public GuiImagedTooltipButton(GuiScreen screen, int x, int y, ResourceLocation texture, String... tip) 
	{
		super(1, x, y, 20, 20, "");
		this.texture = texture; 
		// The varargs are copied into a new list. Passing no tip strings gives an empty list, and
		// then nothing is drawn.
		this.toolTip = new ArrayList<>(Arrays.asList(tip));
		this.screen = screen;
	}
	
	@Override
	public void drawButton(Minecraft mc, int mouseX, int mouseY, float partialTicks)
    {
        if (this.visible)
        {
            super.drawButton(mc, mouseX, mouseY, partialTicks);
            mc.getTextureManager().bindTexture(texture);
            GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
            drawModalRectWithCustomSizedTexture(x + 3, y + 3, 0.0F, 0.0F, 13, 13, 13, 13);
        }
    }
	
	public void drawTooltip(int mouseX, int mouseY)
	{
		if(screen != null && toolTip != null)
		{
			if(hovered)
			{
				// The colour is reset and colour material enabled before drawing, so leftover GL
				// colour state does not tint the tooltip boxes.
				GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
	            GlStateManager.enableColorMaterial();
				int spot = 0;
				for(String s : toolTip)
				{
					// Each line gets its own hovering box, 15 pixels below the previous one,
					// starting 10 below the cursor. The third line (spot 2) sits at mouseY + 40.
					screen.drawHoveringText(s, mouseX, (mouseY + (spot * 15)) + 10);
					spot++;
				}
			}
		}
	}

}
