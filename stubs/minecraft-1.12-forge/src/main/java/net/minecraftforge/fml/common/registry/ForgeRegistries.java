// Stand-in for Minecraft 1.12 / Forge (host): only what Bookworm calls.
package net.minecraftforge.fml.common.registry;

import java.util.Iterator;
import java.util.Set;

import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.IForgeRegistry;

public class ForgeRegistries {
	/** The game's item registry (Item.REGISTRY). */
	public static final IForgeRegistry<Item> ITEMS = new IForgeRegistry<Item>() {
		// Registration works at any time in this stub, while Forge throws once the item registry
		// is locked after loading.
		@Override
		public void register(Item item) {
			if (item.getRegistryName() == null) {
				throw new IllegalStateException("Item without a registry name: " + item);
			}
			int id = Item.REGISTRY.containsKey(item.getRegistryName())
					? Item.REGISTRY.getIDForObject(Item.REGISTRY.getObject(item.getRegistryName())) : Item.REGISTRY.getKeys().size();
			Item.REGISTRY.register(id, item.getRegistryName(), item);
		}

		@Override
		public Item getValue(ResourceLocation key) {
			return Item.REGISTRY.getObject(key);
		}

		@Override
		public boolean containsKey(ResourceLocation key) {
			return Item.REGISTRY.containsKey(key);
		}

		@Override
		public Set<ResourceLocation> getKeys() {
			return Item.REGISTRY.getKeys();
		}

		@Override
		public Iterator<Item> iterator() {
			return Item.REGISTRY.iterator();
		}
	};
}
