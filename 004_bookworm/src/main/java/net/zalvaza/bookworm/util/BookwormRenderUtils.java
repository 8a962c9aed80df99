package net.zalvaza.bookworm.util;

import java.awt.Color;

import net.minecraft.class_1087;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_310;

public class BookwormRenderUtils {
	public static final class_2960 ROCK = new class_2960("minecraft", "textures/blocks/stone.png");
	/**
	 * Only this texture uses the mod's own "bookworm" namespace. All the others point into
	 * "minecraft".
	 */
	public static final class_2960 NONE = new class_2960("bookworm", "textures/entity/none.png");
	public static final class_2960 HIDDEN = new class_2960("minecraft", "textures/blocks/glass.png");

	public static final class_2960 FIRE = new class_2960("minecraft", "textures/blocks/fire_layer_0.png");
	public static final class_2960 SNOW = new class_2960("minecraft", "textures/blocks/snow.png");
	public static final class_2960 WEB = new class_2960("minecraft", "textures/blocks/web.png");
	public static final class_2960 PISTON = new class_2960("minecraft", "textures/blocks/piston_top_normal.png");
	public static final class_2960 DRAGON = new class_2960("minecraft", "textures/blocks/dragon_egg.png");
	public static final class_2960 VINE = new class_2960("minecraft", "textures/blocks/vine.png");
	public static final class_2960 MELON = new class_2960("minecraft", "textures/blocks/melon_side.png");
	public static final class_2960 CAKE = new class_2960("minecraft", "textures/blocks/cake_top.png");
	public static final class_2960 SPONGE = new class_2960("minecraft", "textures/blocks/sponge.png");
	public static final class_2960 CLAY = new class_2960("minecraft", "textures/blocks/clay.png");
	public static final class_2960 CACTUS = new class_2960("minecraft", "textures/blocks/cactus_side.png");
	public static final class_2960 GOURD = new class_2960("minecraft", "textures/blocks/pumpkin_side.png");
	public static final class_2960 CORAL = new class_2960("minecraft", "textures/blocks/prismarine_bricks.png");
    public static final class_2960 IRON = new class_2960("minecraft", "textures/blocks/iron_block.png");
    /**
     * Uses the same dirt.png path as GROUND. ICE and PACKEDICE also share a path.
     */
    public static final class_2960 GRASS = new class_2960("minecraft", "textures/blocks/dirt.png");
	public static final class_2960 PLANT = new class_2960("minecraft", "textures/blocks/tallgrass.png");
	public static final class_2960 WOOD = new class_2960("minecraft", "textures/blocks/log_oak.png");
	public static final class_2960 LEAVES = new class_2960("minecraft", "textures/blocks/leaves_oak.png");
    public static final class_2960 WATER = new class_2960("minecraft", "textures/blocks/water_still.png");
	public static final class_2960 LAVA = new class_2960("minecraft", "textures/blocks/lava_flow.png");
	public static final class_2960 SAND = new class_2960("minecraft", "textures/blocks/sand.png");
	public static final class_2960 GROUND = new class_2960("minecraft", "textures/blocks/dirt.png");
	public static final class_2960 PACKEDICE = new class_2960("minecraft", "textures/blocks/ice_packed.png");
	public static final class_2960 CLOTH = new class_2960("minecraft", "textures/blocks/wool_colored_white.png");
	public static final class_2960 TNT = new class_2960("minecraft", "textures/blocks/tnt_side.png");
	public static final class_2960 ICE = new class_2960("minecraft", "textures/blocks/ice_packed.png");
	public static final class_2960 PORAL = new class_2960("minecraft", "textures/blocks/portal.png");
    public static final class_2960 REDSTONE = new class_2960("minecraft", "textures/blocks/redstone_block.png");
    public static final class_2960 ANVIL = new class_2960("minecraft", "textures/blocks/anvil_base.png");

    /**
     * Expects a leading character followed by six hex digits, e.g. "#FF8000" gives 255, 128, 0.
     * Character 0 is never read, and anything past index 6 is ignored. Fewer than seven characters
     * throws StringIndexOutOfBoundsException. Non-hex digits throw NumberFormatException. The
     * three-argument Color is fully opaque.
     */
    public static Color hexToColor(String colorStr)
    {
        return new Color(
                Integer.valueOf(colorStr.substring( 1, 3 ), 16 ),
                Integer.valueOf(colorStr.substring( 3, 5 ), 16 ),
                Integer.valueOf(colorStr.substring( 5, 7 ), 16 ));
    }
	
	/**
	 * A chain of calls with no null checks, so a null anywhere along it throws
	 * NullPointerException. method_4711() is called twice on the same model.
	 */
	public static class_2960 getBlockTexture(class_2680 state) {
		class_1087 model = class_310.method_1551().method_1541().method_3349(state);
        return model.method_4711().method_24119().method_4608(model.method_4711().method_4598()).method_4598();
	}
	
}
