package net.zalvaza.bookworm.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.zalvaza.bookworm.client.gui.button.GuiBasicButton;
import net.zalvaza.bookworm.common.entity.npc.EntityNPC;
import net.zalvaza.bookworm.common.entity.npc.TradeHandler;
import net.zalvaza.bookworm.common.network.BookwormPacketHandler;
import net.zalvaza.bookworm.common.network.message.MessageSyncNPC;

/**
 * The trade screen of an NPC: each of its offers with what it costs, and a Buy button beside it.
 * Buying records the purchase, the debt and the trader on the NPC, takes the offer off its slot and
 * sends the NPC's data to the server, which checks the trade (MessageSyncNPC) before the NPC takes
 * the debt from the trader on its next living update.
 */
@SideOnly(Side.CLIENT)
public class GuiTrade extends GuiScreen {

	private final EntityNPC npc;
	private final EntityPlayer player;
	/**
	 * The offer slot of each Buy button, in button order.
	 */
	private final List<Integer> slots = new ArrayList<Integer>();

	public GuiTrade(EntityNPC npc, EntityPlayer player) {
		this.npc = npc;
		this.player = player;
	}

	/**
	 * One row for each filled offer slot, 24 pixels apart.
	 */
	@Override
	public void initGui() {
		this.buttonList.clear();
		this.slots.clear();
		for (int i = 0; i < 5; i++) {
			if (!this.npc.getStackAtSpot(i).isEmpty()) {
				this.buttonList.add(new GuiBasicButton(this.width / 2 + 90, this.rowTop(i), 40, 20, "Buy"));
				this.slots.add(i);
			}
		}
	}

	private int rowTop(int slot) {
		return this.height / 2 - 60 + slot * 24;
	}

	/**
	 * Whether the NPC's trades sell the offer: a trade for its item with a currency, a cost of 0 or
	 * more and an amount of 1 or more.
	 */
	private boolean isForSale(ItemStack offer) {
		TradeHandler trades = this.npc.setTradeHandler();
		return !offer.isEmpty() && !trades.getCurrencyFromPurchased(offer).isEmpty() && trades.getOwedFromPurchased(offer) >= 0 && trades.getRecFromPurchased(offer) > 0;
	}

	/**
	 * The currency owed for the whole offer, count times cost over amount, rounded up: the least
	 * that MessageSyncNPC accepts. A cost of 0 owes nothing (an empty stack). Only for an offer that
	 * is for sale.
	 */
	private ItemStack getDebtFor(ItemStack offer) {
		TradeHandler trades = this.npc.setTradeHandler();
		ItemStack debt = trades.getCurrencyFromPurchased(offer);
		int amount = trades.getRecFromPurchased(offer);
		debt.setCount((int) (((long) offer.getCount() * trades.getOwedFromPurchased(offer) + amount - 1) / amount));
		return debt.isEmpty() ? ItemStack.EMPTY : debt;
	}

	@Override
	protected void actionPerformed(GuiButton button) {
		int index = this.buttonList.indexOf(button);
		if (index >= 0) {
			this.buy(this.slots.get(index));
		}
	}

	/**
	 * A purchase made before this one is paid for is replaced by it.
	 */
	private void buy(int slot) {
		ItemStack offer = this.npc.getStackAtSpot(slot);
		if (!this.isForSale(offer)) {
			return;
		}
		this.npc.setPurchased(offer);
		this.npc.setDebt(this.getDebtFor(offer));
		this.npc.setTraderID(this.player.getEntityId());
		this.npc.setStackAtSpot(slot, ItemStack.EMPTY);
		BookwormPacketHandler.net.sendToServer(new MessageSyncNPC(this.npc.getEntityId(), this.npc.getEntityData()));
		this.initGui();
	}

	@Override
	public void drawScreen(int mouseX, int mouseY, float partialTicks) {
		this.drawDefaultBackground();
		this.drawCenteredString(this.fontRenderer, this.npc.getName(), this.width / 2, this.height / 2 - 80, 16777215);
		for (int slot : this.slots) {
			ItemStack offer = this.npc.getStackAtSpot(slot);
			String line = offer.getCount() + " x " + offer.getDisplayName();
			if (this.isForSale(offer)) {
				ItemStack debt = this.getDebtFor(offer);
				line += " for " + (debt.isEmpty() ? "nothing" : debt.getCount() + " x " + debt.getDisplayName());
			} else {
				line += " (not for sale)";
			}
			this.fontRenderer.drawString(line, this.width / 2 - 130, this.rowTop(slot) + 6, 16777215);
		}
		super.drawScreen(mouseX, mouseY, partialTicks);
	}

	@Override
	public boolean doesGuiPauseGame() {
		return false;
	}
}
