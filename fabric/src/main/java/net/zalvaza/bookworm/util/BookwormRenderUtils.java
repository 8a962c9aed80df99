/*
 * Client-side rendering helpers. hexToColor turns a "#RRGGBB" string into an AWT Color, and
 * getBlockTexture finds the identifier of a block state's particle sprite through the client's
 * block render manager. The constants hold texture identifiers: NONE is in the bookworm namespace
 * and the rest sit under the minecraft namespace's textures/blocks folder. The methods are static
 * and share no state.
 */
package net.zalvaza.bookworm.util;

import java.awt.Color;

import net.minecraft.block.BlockState;
import net.minecraft.client.MinecraftClient;
import net.minecraft.client.render.model.BakedModel;
import net.minecraft.util.Identifier;

public class BookwormRenderUtils {

	/**
	 * Expects "#RRGGBB" and skips the first character; "#FF8000" gives (255, 128, 0). Shorter
	 * input throws StringIndexOutOfBoundsException, and non-hex digits throw
	 * NumberFormatException.
	 * Anything past index 6 is ignored. The three-argument Color is fully opaque.
	 */
	public static Color hexToColor(String colourStr) {
		// Integer.valueOf accepts a leading sign. So "#-F0000" parses red as -15 and the Color
		// constructor throws IllegalArgumentException for that out-of-range component, while
		// "#+F0000" gives red 15.
		return new Color(Integer.valueOf(colourStr.substring(1, 3), 16), Integer.valueOf(colourStr.substring(3, 5), 16),
				Integer.valueOf(colourStr.substring(5, 7), 16));
	}

	
	/**
	 * Client only, because it needs MinecraftClient's block render manager. It returns the id of
	 * the model's particle sprite.
	 * A chain of calls with no null checks, so a null anywhere along it throws
	 * NullPointerException. getParticleSprite() is called twice on the same model.
	 */
	public static Identifier getBlockTexture(BlockState block) {
		// Looks up the baked model the client uses to draw this block state.
		BakedModel model = MinecraftClient.getInstance().getBlockRenderManager().getModel(block);
		// The sprite is fetched again from its own atlas by its id, and the id of that fetched
		// sprite is what gets returned.
		return model.getParticleSprite().getAtlas().getSprite(model.getParticleSprite().getId()).getId();
	}
	
	/**
	 * Namespace bookworm with path textures/entity/none.png, so it resolves under assets/bookworm.
	 */
	public static final Identifier NONE = new Identifier("bookworm", "textures/entity/none.png");
	
	/*
	 * Block texture resources
	 */

	public static final Identifier VINE = new Identifier("minecraft:textures/blocks/vine.png");
	/**
	 * The single-string constructor splits at ':', giving namespace minecraft and a path under
	 * textures/blocks/ for each constant here and below.
	 */
	public static final Identifier WEB = new Identifier("minecraft:textures/blocks/web.png");
	public static final Identifier WOOD = new Identifier("minecraft:textures/blocks/log_oak.png");
	public static final Identifier HIDDEN = new Identifier("minecraft:textures/blocks/glass.png");
	public static final Identifier TNT = new Identifier("minecraft:textures/blocks/tnt_side.png");
	public static final Identifier SPONGE = new Identifier("minecraft:textures/blocks/sponge.png");
	public static final Identifier SNOW = new Identifier("minecraft:textures/blocks/snow.png");
	public static final Identifier SAND = new Identifier("minecraft:textures/blocks/sand.png");
	public static final Identifier REDSTONE = new Identifier("minecraft:textures/blocks/redstone_block.png");
	public static final Identifier PLANT = new Identifier("minecraft:textures/blocks/tallgrass.png");
	public static final Identifier PISTON = new Identifier("minecraft:textures/blocks/piston_top_normal.png");
	public static final Identifier LEAVES = new Identifier("minecraft:textures/blocks/leaves_oak.png");
	public static final Identifier LAVA = new Identifier("minecraft:textures/blocks/lava_flow.png");
	public static final Identifier IRON = new Identifier("minecraft:textures/blocks/iron_block.png");
	/**
	 * ICE and PACKEDICE are declared together with the same path, so they are two equal Identifier
	 * instances.
	 */
	public static final Identifier ICE = new Identifier("minecraft:textures/blocks/ice_packed.png"),
			PACKEDICE = new Identifier("minecraft:textures/blocks/ice_packed.png");
	public static final Identifier GROUND = new Identifier("minecraft:textures/blocks/dirt.png");
	/**
	 * Same dirt path as GROUND, so GRASS and GROUND are equal identifiers.
	 */
	public static final Identifier GRASS = new Identifier("minecraft:textures/blocks/dirt.png");
	public static final Identifier WATER = new Identifier("minecraft:textures/blocks/water_still.png");
	public static final Identifier FIRE = new Identifier("minecraft:textures/blocks/fire_layer_0.png");
	public static final Identifier DRAGON = new Identifier("minecraft:textures/blocks/dragon_egg.png");
	public static final Identifier CORAL = new Identifier("minecraft:textures/blocks/prismarine_bricks.png");
	public static final Identifier CLOTH = new Identifier("minecraft:textures/blocks/wool_colored_white.png");
	public static final Identifier CLAY = new Identifier("minecraft:textures/blocks/clay.png");
	public static final Identifier CAKE = new Identifier("minecraft:textures/blocks/cake_top.png");
	public static final Identifier CACTUS = new Identifier("minecraft:textures/blocks/cactus_side.png");
	public static final Identifier ANVIL = new Identifier("minecraft:textures/blocks/anvil_base.png");
	public static final Identifier PORAL = new Identifier("minecraft:textures/blocks/portal.png");
	public static final Identifier MELON = new Identifier("minecraft:textures/blocks/melon_side.png");
	public static final Identifier GOURD = new Identifier("minecraft:textures/blocks/pumpkin_side.png");
	public static final Identifier ROCK = new Identifier("minecraft:textures/blocks/stone.png");

}
