// Stand-in for Minecraft 1.12 / Forge (host): only what Bookworm calls.
package net.minecraft.block.material;

/** What a block is made of; materials are told apart by identity. */
public class Material {
	public static final Material AIR = new Material(), GRASS = new Material(), GROUND = new Material(), WOOD = new Material(),
			ROCK = new Material(), IRON = new Material(), ANVIL = new Material(), WATER = new Material(), LAVA = new Material(),
			LEAVES = new Material(), PLANTS = new Material(), VINE = new Material(), SPONGE = new Material(), CLOTH = new Material(),
			FIRE = new Material(), SAND = new Material(), CIRCUITS = new Material(), CARPET = new Material(), GLASS = new Material(),
			REDSTONE_LIGHT = new Material(), TNT = new Material(), CORAL = new Material(), ICE = new Material(),
			PACKED_ICE = new Material(), SNOW = new Material(), CRAFTED_SNOW = new Material(), CACTUS = new Material(),
			CLAY = new Material(), GOURD = new Material(), DRAGON_EGG = new Material(), PORTAL = new Material(),
			CAKE = new Material(), WEB = new Material(), PISTON = new Material();
}
