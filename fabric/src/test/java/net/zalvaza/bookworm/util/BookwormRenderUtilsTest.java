/*
 * Checks two helpers: hex strings parsed into java.awt colours, and a block state resolved to the
 * identifier of the sprite its model gives, or the missing-texture identifier when it has none.
 */
package net.zalvaza.bookworm.util;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;

import org.junit.jupiter.api.Test;

import net.minecraft.block.Block;
import net.minecraft.client.MinecraftClient;
import net.minecraft.client.render.block.BlockRenderManager;
import net.minecraft.client.texture.Sprite;
import net.minecraft.client.texture.SpriteAtlasTexture;
import net.minecraft.util.Identifier;

/** Colours and block textures. */
class BookwormRenderUtilsTest {
	@Test
	void hexColourAndBlockTexture() {
		assertEquals(new Color(255, 128, 0), BookwormRenderUtils.hexToColor("#FF8000"));
		// Only the first six digits count, in either case: the trailing 80 is dropped, and since
		// Color equality includes alpha, the result stays opaque.
		assertEquals(new Color(10, 11, 12), BookwormRenderUtils.hexToColor("#0a0b0c80"));
		assertThrows(StringIndexOutOfBoundsException.class, () -> BookwormRenderUtils.hexToColor("#FFF"));
		BlockRenderManager manager = MinecraftClient.getInstance().getBlockRenderManager();
		Block stone = new Block();
		Sprite sprite = manager.blockAtlas.addSprite(new Identifier("block/stone"));
		manager.models.put(stone.getDefaultState(), () -> sprite);
		assertEquals(new Identifier("minecraft", "block/stone"), BookwormRenderUtils.getBlockTexture(stone.getDefaultState()));
		assertEquals(SpriteAtlasTexture.MISSING, BookwormRenderUtils.getBlockTexture(new Block().getDefaultState()));
	}
}
