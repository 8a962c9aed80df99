package net.zalvaza.bookworm.common.entity.npc;

import net.minecraft.item.ItemStack;

/**
 * One trade of an NPC: the stack it sells, the currency it takes, and the price, cost currency
 * items for every purchaseAmount items bought. For example 3 bread, emeralds, cost 2 and amount 3
 * sells the 3 bread for 2 emeralds.
 */
public class TradeItem {

	private final ItemStack forSale;
	private final ItemStack currency;
	private final int cost;
	private final int purchaseAmount;

	public TradeItem(ItemStack forSale, ItemStack currency, int cost, int purchaseAmount) {
		this.forSale = forSale;
		this.currency = currency;
		this.cost = cost;
		this.purchaseAmount = purchaseAmount;
	}

	/**
	 * A copy, so an offer made from it cannot change the trade.
	 */
	public ItemStack getForSale() {
		return forSale.copy();
	}

	public ItemStack getCurrency() {
		return currency.copy();
	}

	public int getCost() {
		return cost;
	}

	public int getPurchaseAmount() {
		return purchaseAmount;
	}
}
