/*
 * Tests the texture and colour helpers of BookwormRenderUtils: a texture for each block material,
 * a texture built from the sprite of a block's baked model, and hex colour parsing. bakedWith puts
 * a one-sprite model for a fresh block state into the client's baked-model map, which
 * getBlockTexture then reads by state.
 */
package net.zalvaza.bookworm.util;

import static net.zalvaza.bookworm.util.BookwormRenderUtils.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.ResourceLocation;
import org.junit.jupiter.api.Test;

class BookwormRenderUtilsTest {
	final Map<IBlockState, IBakedModel> baked = Minecraft.getMinecraft().getBlockRendererDispatcher().bakedModels;

	IBlockState bakedWith(String icon) {
		IBlockState state = new Block(Material.ROCK).getDefaultState();
		baked.put(state, () -> new TextureAtlasSprite(icon));
		return state;
	}

	@Test
	void materialAndBlockTexturesAndHexColor() throws Exception {
		// Material field names alternate with expected texture names, so the loop steps by two.
		String[] t = ("WOOD log_oak WEB web WATER water_still VINE vine TNT tnt_side SPONGE sponge SNOW snow SAND sand ROCK stone "
				+ "REDSTONE_LIGHT redstone_block PORTAL portal PLANTS tallgrass PISTON piston_top_normal PACKED_ICE ice_packed LEAVES leaves_oak "
				+ "LAVA lava_flow IRON iron_block ICE ice_packed GROUND dirt GRASS dirt GOURD pumpkin_side GLASS glass FIRE fire_layer_0 "
				+ "DRAGON_EGG dragon_egg CRAFTED_SNOW snow CORAL prismarine_bricks CLOTH wool_colored_white CLAY clay CIRCUITS redstone_block "
				+ "CARPET wool_colored_white CAKE cake_top CACTUS cactus_side ANVIL anvil_base AIR dirt").split(" ");
		for (int i = 0; i < t.length; i += 2) {
			Block block = new Block((Material) Material.class.getField(t[i]).get(null));
			// WOOD, for example, must give minecraft:textures/blocks/log_oak.png, and the material
			// name labels any failure.
			assertEquals(new ResourceLocation("minecraft:textures/blocks/" + t[i + 1] + ".png"), getMaterialTexture(block.getDefaultState()), t[i]);
		}
		// A sprite named domain:blocks/stone keeps its domain and becomes
		// textures/blocks/stone.png, as the test domain shows next.
		assertEquals(new ResourceLocation("minecraft", "textures/blocks/stone.png"), getBlockTexture(bakedWith("minecraft:blocks/stone")));
		assertEquals(new ResourceLocation("test", "textures/blocks/ore.png"), getBlockTexture(bakedWith("test:blocks/ore")));
		assertEquals(new Color(255, 128, 0), hexToColor("#FF8000"));
	}

	@Test
	void noIconNoTextureAndHexLowerCaseWithTailIgnored() {
		assertNull(getBlockTexture(bakedWith(null)));
		// Lower-case digits parse as 10, 11 and 12, and the trailing 80 is not read as alpha,
		// which stays 255.
		assertEquals(new Color(10, 11, 12, 255), hexToColor("#0a0b0c80"));
	}
}
