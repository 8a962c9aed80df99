/*
 * Draws a toast on the vanilla toast background with the message in white text. The toast hides
 * after 1000 ms plus 7 ms per character, so a 20-character message shows for 1140 ms.
 */
package net.zalvaza.bookworm.client.gui;

import net.minecraft.client.gui.toasts.GuiToast;
import net.minecraft.client.gui.toasts.IToast;
import net.minecraft.client.renderer.GlStateManager;

/**
 * Allows for displaying of toasts that aren't tied to vanilla achievements
 *
 */
public class ToastMessage implements IToast {
	
	private String message;
	
	public ToastMessage(String message) {
		this.message = message;
	}
	
	@Override
	public Visibility draw(GuiToast toastGui, long delta) {
		toastGui.getMinecraft().getTextureManager().bindTexture(TEXTURE_TOASTS);
        GlStateManager.color(1.0F, 1.0F, 1.0F);
        toastGui.drawTexturedModalRect(0, 0, 0, 0, 160, 32);
        
        // The split is by character count, not pixel width, so a word can be cut in two; a message
        // of exactly 27 characters draws an empty second line.
        if(message.length() >= 27) { // Draw on 2 lines if more than 1 line needed
        	toastGui.getMinecraft().fontRenderer.drawString(message.substring(0, 27), 7, 7, 16777215);
        	toastGui.getMinecraft().fontRenderer.drawString(message.substring(27), 7, 17, 16777215);
        } else {
        	toastGui.getMinecraft().fontRenderer.drawString(message, 7, 7, 16777215);
        }

        return (delta >= 1000L + message.length() * 7 ? IToast.Visibility.HIDE : IToast.Visibility.SHOW);
	}

}
