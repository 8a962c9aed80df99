// Stand-in for Minecraft 1.12 / Forge (host): only what Bookworm calls.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.util.text.ITextComponent;

/** The chat: the messages printed in it, oldest first. */
public class GuiNewChat extends Gui {
	private final List<ITextComponent> chatLines = new ArrayList<>();

	public void printChatMessage(ITextComponent chatComponent) {
		chatLines.add(chatComponent);
	}

	public List<ITextComponent> getChatLines() {
		return Collections.unmodifiableList(chatLines);
	}

	public void clearChatMessages(boolean clearSentMsgHistory) {
		chatLines.clear();
	}
}
