/*
 * Maps Minecraft blocks to texture locations for rendering, either from the block's baked model or
 * from a fixed table keyed by its material. getMaterialTexture picks among the constant textures
 * declared here. getBlockTexture asks the client's block renderer for the model's particle
 * texture, so it needs the client Minecraft instance. hexToColor turns a "#RRGGBB" string into an
 * AWT Color.
 */
package net.zalvaza.bookworm.util;

import java.awt.Color;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.util.ResourceLocation;

public class BookwormRenderUtils {
	
	/**
	 * Strings with the "minecraft:" prefix are parsed into the minecraft domain, while none below
	 * uses the two-argument form to sit in the bookworm domain.
	 */
	public static final ResourceLocation MELON = new ResourceLocation("minecraft:textures/blocks/melon_side.png");
	public static final ResourceLocation none = new ResourceLocation("bookworm", "textures/entity/none.png");
	public static final ResourceLocation HIDDEN = new ResourceLocation("minecraft:textures/blocks/glass.png");
	public static final ResourceLocation WOOD = new ResourceLocation("minecraft:textures/blocks/log_oak.png");
	public static final ResourceLocation WEB = new ResourceLocation("minecraft:textures/blocks/web.png");
	/**
	 * WATER uses the still water texture while LAVA below uses the flowing lava texture.
	 */
	public static final ResourceLocation WATER = new ResourceLocation("minecraft:textures/blocks/water_still.png");
	public static final ResourceLocation VINE = new ResourceLocation("minecraft:textures/blocks/vine.png");
	public static final ResourceLocation TNT = new ResourceLocation("minecraft:textures/blocks/tnt_side.png");
	public static final ResourceLocation SPONGE = new ResourceLocation("minecraft:textures/blocks/sponge.png");
	public static final ResourceLocation SNOW = new ResourceLocation("minecraft:textures/blocks/snow.png");
	public static final ResourceLocation SAND = new ResourceLocation("minecraft:textures/blocks/sand.png");
	public static final ResourceLocation ROCK = new ResourceLocation("minecraft:textures/blocks/stone.png");
	public static final ResourceLocation REDSTONE = new ResourceLocation("minecraft:textures/blocks/redstone_block.png");
	public static final ResourceLocation PORAL = new ResourceLocation("minecraft:textures/blocks/portal.png");
	public static final ResourceLocation PLANT = new ResourceLocation("minecraft:textures/blocks/tallgrass.png");
	public static final ResourceLocation PISTON = new ResourceLocation("minecraft:textures/blocks/piston_top_normal.png");
	public static final ResourceLocation PACKEDICE = new ResourceLocation("minecraft:textures/blocks/ice_packed.png");
	public static final ResourceLocation LEAVES = new ResourceLocation("minecraft:textures/blocks/leaves_oak.png");
	public static final ResourceLocation LAVA = new ResourceLocation("minecraft:textures/blocks/lava_flow.png");
	public static final ResourceLocation IRON = new ResourceLocation("minecraft:textures/blocks/iron_block.png");
	/**
	 * Uses the same packed-ice path as PACKEDICE, so ICE and PACKED_ICE materials draw alike.
	 */
	public static final ResourceLocation ICE = new ResourceLocation("minecraft:textures/blocks/ice_packed.png");
	/**
	 * GROUND and GRASS both point at dirt, and getMaterialTexture also returns GRASS for any
	 * material it does not list, so all three cases draw dirt.
	 */
	public static final ResourceLocation GROUND = new ResourceLocation("minecraft:textures/blocks/dirt.png");
	public static final ResourceLocation GRASS = new ResourceLocation("minecraft:textures/blocks/dirt.png");
	public static final ResourceLocation GOURD = new ResourceLocation("minecraft:textures/blocks/pumpkin_side.png");
	public static final ResourceLocation FIRE = new ResourceLocation("minecraft:textures/blocks/fire_layer_0.png");
	public static final ResourceLocation DRAGON = new ResourceLocation("minecraft:textures/blocks/dragon_egg.png");
	public static final ResourceLocation CORAL = new ResourceLocation("minecraft:textures/blocks/prismarine_bricks.png");
	public static final ResourceLocation CLOTH = new ResourceLocation("minecraft:textures/blocks/wool_colored_white.png");
	public static final ResourceLocation CLAY = new ResourceLocation("minecraft:textures/blocks/clay.png");
	public static final ResourceLocation CAKE = new ResourceLocation("minecraft:textures/blocks/cake_top.png");
	public static final ResourceLocation CACTUS = new ResourceLocation("minecraft:textures/blocks/cactus_side.png");
	public static final ResourceLocation ANVIL = new ResourceLocation("minecraft:textures/blocks/anvil_base.png");
	
	/**
	 * Reads the hex pairs at indexes 1-2, 3-4 and 5-6 and ignores the first character; "#FF8000"
	 * gives 255, 128, 0. Input shorter than 7 characters throws StringIndexOutOfBoundsException,
	 * and non-hex digits throw NumberFormatException.
	 */
	public static Color hexToColor(String colorStr) {
	    return new Color(
	            Integer.valueOf( colorStr.substring( 1, 3 ), 16 ),
	            Integer.valueOf( colorStr.substring( 3, 5 ), 16 ),
	            Integer.valueOf( colorStr.substring( 5, 7 ), 16 ) );
    }
	
	/**
	 * Builds a location from the model's particle icon name in the form "domain:path";
	 * "minecraft:blocks/stone" becomes "textures/blocks/stone.png" in the default minecraft
	 * domain, other domains are kept, and a null icon name gives null.
	 */
	public static ResourceLocation getBlockTexture(IBlockState block) {
		IBakedModel model = Minecraft.getMinecraft().getBlockRendererDispatcher().getModelForState(block);
		String full = model.getParticleTexture().getIconName();
		if(full != null){
			// Splitting on ":" means a name with more colons keeps only its second part as the
			// path.
			String modId = full.split(":")[0];
			// A name with no colon has no element 1 and throws ArrayIndexOutOfBoundsException
			// here.
			String path = "textures/" + full.split(":")[1] + ".png";
			if(modId.equals("minecraft")) return new ResourceLocation(path);
			else return new ResourceLocation(modId, path);
		}
		else return null;
	}
	
	/**
	 * Compares the block state's material by reference against a fixed list and returns the
	 * texture of the first match.
	 */
	public static ResourceLocation getMaterialTexture(IBlockState block){
		if(block.getMaterial() == Material.WOOD) return WOOD;

        
        if(block.getMaterial() == Material.WEB) return WEB;
	
        if(block.getMaterial() == Material.WATER) return WATER;
        
        if(block.getMaterial() == Material.VINE) return VINE;
        
        if(block.getMaterial() == Material.TNT) return TNT;

        if(block.getMaterial() == Material.SPONGE) return SPONGE;

        if(block.getMaterial() == Material.SNOW) return SNOW;

        if(block.getMaterial() == Material.SAND) return SAND;
        
        if(block.getMaterial() == Material.ROCK) return ROCK;

        // Redstone lamps share the redstone block texture with CIRCUITS further down.
        if(block.getMaterial() == Material.REDSTONE_LIGHT) return REDSTONE;
        
        if(block.getMaterial() == Material.PORTAL) return PORAL;
        
        if(block.getMaterial() == Material.PLANTS) return PLANT;
        
        if(block.getMaterial() == Material.PISTON) return PISTON;
        
        if(block.getMaterial() == Material.PACKED_ICE) return PACKEDICE;
      
        if(block.getMaterial() == Material.LEAVES) return LEAVES;
        
        if(block.getMaterial() == Material.LAVA) return LAVA;
        
        if(block.getMaterial() == Material.IRON) return IRON;

        if(block.getMaterial() == Material.ICE) return ICE;
        
        if(block.getMaterial() == Material.GROUND) return GROUND;

        if(block.getMaterial() == Material.GRASS) return GRASS;

        if(block.getMaterial() == Material.GOURD) return GOURD;

        // Glass materials return HIDDEN, which holds the glass texture.
        if(block.getMaterial() == Material.GLASS) return HIDDEN;
        
        if(block.getMaterial() == Material.FIRE) return FIRE;

        if(block.getMaterial() == Material.DRAGON_EGG) return DRAGON;

        // Crafted snow shares SNOW with the SNOW material.
        if(block.getMaterial() == Material.CRAFTED_SNOW) return SNOW;
        
        if(block.getMaterial() == Material.CORAL) return CORAL;

        if(block.getMaterial() == Material.CLOTH) return CLOTH;
        
        if(block.getMaterial() == Material.CLAY) return CLAY;

        if(block.getMaterial() == Material.CIRCUITS) return REDSTONE;

        // Carpet reuses CLOTH, the white wool texture.
        if(block.getMaterial() == Material.CARPET) return CLOTH;
        
        if(block.getMaterial() == Material.CAKE) return CAKE;

        if(block.getMaterial() == Material.CACTUS) return CACTUS;

        if(block.getMaterial() == Material.ANVIL) return ANVIL;
 
		// Every material not matched above ends here and draws dirt.
		return GRASS;
	}

}
