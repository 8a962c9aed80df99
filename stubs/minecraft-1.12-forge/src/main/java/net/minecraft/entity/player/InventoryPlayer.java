// Stand-in for Minecraft 1.12 / Forge (host): only what Bookworm calls.
package net.minecraft.entity.player;

import java.util.Arrays;

import net.minecraft.item.ItemStack;

/** 41 slots: 0-35 the main inventory (0-8 the hotbar), 36-39 armour, 40 the off hand. */
public class InventoryPlayer {
	public final EntityPlayer player;
	private final ItemStack[] slots = new ItemStack[41];
	public int currentItem;

	public InventoryPlayer(EntityPlayer player) {
		this.player = player;
		Arrays.fill(slots, ItemStack.EMPTY);
	}

	public int getSizeInventory() {
		return slots.length;
	}

	public ItemStack getStackInSlot(int index) {
		return index >= 0 && index < slots.length ? slots[index] : ItemStack.EMPTY;
	}

	public void setInventorySlotContents(int index, ItemStack stack) {
		slots[index] = stack == null ? ItemStack.EMPTY : stack;
	}

	/** Takes up to count items out of the slot and gives them back as a stack. */
	public ItemStack decrStackSize(int index, int count) {
		ItemStack stack = getStackInSlot(index);
		return stack.isEmpty() || count <= 0 ? ItemStack.EMPTY : stack.splitStack(count);
	}

	public ItemStack getCurrentItem() {
		return getStackInSlot(currentItem);
	}
}
