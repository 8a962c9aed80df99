// Stand-in for Minecraft 1.12 / Forge (host): only what Bookworm calls.
package net.minecraft.client.gui;

/** The in-game overlay; here just its chat. */
public class GuiIngame extends Gui {
	private final GuiNewChat persistantChatGUI = new GuiNewChat();

	public GuiNewChat getChatGUI() {
		return persistantChatGUI;
	}
}
