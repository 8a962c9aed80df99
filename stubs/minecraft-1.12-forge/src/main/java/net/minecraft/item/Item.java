// Stand-in for Minecraft 1.12 / Forge (host): only what Bookworm calls.
package net.minecraft.item;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.RegistryNamespaced;
import net.minecraft.world.World;

public class Item {
	/** Every item by its registry name; the game's own items are in it from the start. */
	public static final RegistryNamespaced<ResourceLocation, Item> REGISTRY = new RegistryNamespaced<>();

	static {
		Items.bootstrap();
	}

	private ResourceLocation registryName;
	private String unlocalizedName = "";
	private int maxStackSize = 64;

	public Item setRegistryName(String modID, String name) {
		return setRegistryName(new ResourceLocation(modID, name));
	}

	public Item setRegistryName(ResourceLocation name) {
		if (registryName != null) {
			throw new IllegalStateException("Registry name already set: " + registryName);
		}
		registryName = name;
		return this;
	}

	public ResourceLocation getRegistryName() {
		return registryName;
	}

	public Item setUnlocalizedName(String name) {
		unlocalizedName = name;
		return this;
	}

	public String getUnlocalizedName() {
		return "item." + unlocalizedName;
	}

	/** Without language files the translation key is the name, as the game shows a key it cannot translate. */
	public String getItemStackDisplayName(ItemStack stack) {
		return getUnlocalizedName() + ".name";
	}

	public Item setMaxStackSize(int size) {
		maxStackSize = size;
		return this;
	}

	public int getItemStackLimit() {
		return maxStackSize;
	}

	/** A right-click with this item in hand; a plain item does nothing. */
	public ActionResult<ItemStack> onItemRightClick(World worldIn, EntityPlayer playerIn, EnumHand handIn) {
		return new ActionResult<>(EnumActionResult.PASS, playerIn.getHeldItem(handIn));
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "[" + registryName + "]";
	}
}
