package net.zalvaza.bookworm.common.init.items;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.zalvaza.bookworm.BookwormMain;
import net.zalvaza.bookworm.BookwormReference;
import net.zalvaza.bookworm.client.gui.GuiHandler;

/**
 * The edition's items. The animator is the way into the in-game animator screen.
 */
public class BookwormItems {

	public static Item animator;

	/**
	 * Called from CommonProxy.preInit, on both sides.
	 */
	public static void registerItems() {
		animator = new ItemAnimator();
		ForgeRegistries.ITEMS.register(animator);
	}

	/**
	 * Binds each item to its item model, assets/bookworm/models/item/<name>.json. Client only, after
	 * registerItems.
	 */
	@SideOnly(Side.CLIENT)
	public static void registerRenders() {
		registerRender(animator);
	}

	@SideOnly(Side.CLIENT)
	private static void registerRender(Item item) {
		ModelLoader.setCustomModelResourceLocation(item, 0, new ModelResourceLocation(item.getRegistryName(), "inventory"));
	}

	/**
	 * Right-clicked, it opens the animator screen. Only the client has screens, so on the server
	 * the click does nothing more.
	 */
	public static class ItemAnimator extends Item {

		public ItemAnimator() {
			this.setRegistryName(BookwormReference.MOD_ID, "animator");
			this.setUnlocalizedName("animator");
			this.setMaxStackSize(1);
		}

		@Override
		public ActionResult<ItemStack> onItemRightClick(World worldIn, EntityPlayer playerIn, EnumHand handIn) {
			if (worldIn.isRemote) {
				playerIn.openGui(BookwormMain.instance, GuiHandler.GUI.ANIMATOR.id, worldIn, (int) Math.floor(playerIn.posX), (int) playerIn.posY, (int) Math.floor(playerIn.posZ));
			}
			return new ActionResult<ItemStack>(EnumActionResult.SUCCESS, playerIn.getHeldItem(handIn));
		}
	}
}
