/*
 * Draws a toast on the stock toast background with the message on one or two lines, and hides it
 * after a delay that grows with message length.
 */
package net.zalvaza.bookworm.client.gui.animatior;

import net.minecraft.client.gui.toasts.GuiToast;
import net.minecraft.client.gui.toasts.IToast;
import net.minecraft.client.renderer.GlStateManager;

public class ToastExport implements IToast
{

	private String message;

	public ToastExport(String text) 
	{
		this.message = text;
	}

    public Visibility draw(GuiToast toastGui, long delta)
    {
        toastGui.getMinecraft().getTextureManager().bindTexture(TEXTURE_TOASTS);
        GlStateManager.color(1.0F, 1.0F, 1.0F);
        toastGui.drawTexturedModalRect(0, 0, 0, 0, 160, 32);
        
        // Messages of 27 or more characters put the first 27 on the top line and the rest on the
        // line below. A 40-character message splits 27/13.
        if(message.length() >= 27)
        {
        	toastGui.getMinecraft().fontRenderer.drawString(message.substring(0, 27), 7, 7, 16777215);
        	toastGui.getMinecraft().fontRenderer.drawString(message.substring(27), 7, 17, 16777215);
        }
        else
        {
        	toastGui.getMinecraft().fontRenderer.drawString(message, 7, 7, 16777215);
        }
        // The toast stays up for 1000 plus 7 per character, in the units of delta. For a
        // 20-character message that is 1140.
        return delta >= 1000  + message.length() * 7 ? Visibility.HIDE : Visibility.SHOW;
    }
	
}
