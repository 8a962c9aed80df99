/*
 * Holds a list of trade offers and answers lookups on it: a random offer, or the currency, sale
 * stack, cost or purchase amount of the first offer whose currency or sale item matches a stack. A
 * lookup with no match returns an empty stack or -1.
 */
package net.zalvaza.bookworm.common.entity.npc;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.item.ItemStack;

public class TradeHandler {

	private List<TradeItem> items;
	private Random rand = new Random();
	
	public TradeHandler(List<TradeItem> items) {
		// The given list is copied, so later changes to the caller's list do not reach this table,
		// though getTrades hands out the internal copy.
		this.items = new ArrayList<TradeItem>(items);
	}
	
	public List<TradeItem> getTrades() {
		return items;
	}
	
	public TradeItem getRandomTrade() {
		// nextInt throws on a bound of zero, so the table needs at least one offer.
		return getTrades().get(rand.nextInt(getTrades().size()));
	}
	
	/**
	 * Matching compares items only, ignoring count and NBT, and the first match in list order
	 * wins.
	 */
	public ItemStack getPurchasedFromCurrency(ItemStack stack) {
		for(TradeItem item : items) {
			if(item.getCurrency().getItem() == stack.getItem()) {
				return item.getForSale();
			}
		}
		return ItemStack.EMPTY;
	}
	
	public ItemStack getCurrencyFromPurchased(ItemStack stack) {
		for(TradeItem item : items) {
			if(item.getForSale().getItem() == stack.getItem()) {
				return item.getCurrency();
			}
		}
		return ItemStack.EMPTY;
	}
	
	public int getOwedFromCurrency(ItemStack stack) {
		for(TradeItem item : items) {
			if(item.getCurrency().getItem() == stack.getItem()) {
				return item.getCost();
			}
		}
		return -1;
	}
	
	public int getOwedFromPurchased(ItemStack stack) {
		for(TradeItem item : items) {
			if(item.getForSale().getItem() == stack.getItem()) {
				return item.getCost();
			}
		}
		return -1;
	}
	
	public int getRecFromCurrency(ItemStack stack) {
		for(TradeItem item : items) {
			if(item.getCurrency().getItem() == stack.getItem()) {
				return item.getPurchaseAmount();
			}
		}
		return -1;
	}
	
	public int getRecFromPurchased(ItemStack stack) {
		for(TradeItem item : items) {
			if(item.getForSale().getItem() == stack.getItem()) {
				return item.getPurchaseAmount();
			}
		}
		return -1;
	}
}
