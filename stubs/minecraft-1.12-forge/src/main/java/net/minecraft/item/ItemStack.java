// Stand-in for Minecraft 1.12 / Forge (host): only what Bookworm calls.
package net.minecraft.item;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

/** A count of one item. An empty stack (EMPTY, air, or a count of 0 or less) holds air. */
public final class ItemStack {
	public static final ItemStack EMPTY = new ItemStack((Item) null);

	private final Item item;
	private int count;
	private int itemDamage;
	private NBTTagCompound stackTagCompound;

	public ItemStack(Item item) {
		this(item, 1);
	}

	public ItemStack(Item item, int count) {
		this(item, count, 0);
	}

	public ItemStack(Item item, int count, int meta) {
		this.item = item;
		this.count = count;
		this.itemDamage = Math.max(0, meta);
	}

	/** Reads what writeToNBT wrote: "id" (the item's registry name), "Count", "Damage" and "tag". */
	public ItemStack(NBTTagCompound compound) {
		Item found = Item.REGISTRY.getObject(new ResourceLocation(compound.getString("id")));
		this.item = found == null ? Items.AIR : found;
		this.count = compound.getByte("Count");
		this.itemDamage = Math.max(0, compound.getShort("Damage"));
		if (compound.hasKey("tag")) {
			this.stackTagCompound = compound.getCompoundTag("tag").copy();
		}
	}

	public NBTTagCompound writeToNBT(NBTTagCompound compound) {
		ResourceLocation name = Item.REGISTRY.getNameForObject(getItem());
		compound.setString("id", name == null ? "minecraft:air" : name.toString());
		compound.setByte("Count", (byte) getCount());
		compound.setShort("Damage", (short) itemDamage);
		if (stackTagCompound != null) {
			compound.setTag("tag", stackTagCompound.copy());
		}
		return compound;
	}

	public boolean isEmpty() {
		return this == EMPTY || item == null || item == Items.AIR || count <= 0;
	}

	public Item getItem() {
		return isEmpty() ? Items.AIR : item;
	}

	public int getCount() {
		return isEmpty() ? 0 : count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void grow(int quantity) {
		setCount(count + quantity);
	}

	public void shrink(int quantity) {
		grow(-quantity);
	}

	/** Takes up to amount off this stack into a new one. */
	public ItemStack splitStack(int amount) {
		int taken = Math.min(amount, getCount());
		ItemStack split = copy();
		split.setCount(taken);
		shrink(taken);
		return split;
	}

	public ItemStack copy() {
		if (isEmpty()) {
			return EMPTY;
		}
		ItemStack copy = new ItemStack(item, count, itemDamage);
		copy.stackTagCompound = stackTagCompound == null ? null : stackTagCompound.copy();
		return copy;
	}

	public String getDisplayName() {
		return getItem().getItemStackDisplayName(this);
	}

	/** A right-click with this stack in hand. */
	public ActionResult<ItemStack> useItemRightClick(World worldIn, EntityPlayer playerIn, EnumHand hand) {
		return getItem().onItemRightClick(worldIn, playerIn, hand);
	}

	@Override
	public String toString() {
		return getCount() + "x" + getItem().getUnlocalizedName() + "@" + itemDamage;
	}
}
