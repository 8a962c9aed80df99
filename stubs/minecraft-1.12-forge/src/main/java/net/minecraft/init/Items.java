// Stand-in for Minecraft 1.12 / Forge (host): only what Bookworm calls.
package net.minecraft.init;

import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;

public class Items {
	public static final Item AIR = register("air", new Item());

	/** Makes sure the game's items are registered; Item calls it when it is first used. */
	public static void bootstrap() {
	}

	private static Item register(String name, Item item) {
		item.setRegistryName(new ResourceLocation(name)).setUnlocalizedName(name);
		Item.REGISTRY.register(Item.REGISTRY.getKeys().size(), item.getRegistryName(), item);
		return item;
	}
}
