// Stand-in for Minecraft 1.12 / Forge (host): only what Bookworm calls.
package net.minecraft.entity.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.NetworkRegistry;

/** A player on one side: the client's own player in a client world, or its counterpart in the server world. */
public class EntityPlayer extends EntityLivingBase {
	public final InventoryPlayer inventory = new InventoryPlayer(this);
	private final String name;

	public EntityPlayer(World worldIn, String name) {
		super(worldIn);
		this.name = name;
	}

	@Override
	public String getName() {
		return name;
	}

	public ItemStack getHeldItem(EnumHand hand) {
		return hand == EnumHand.MAIN_HAND ? inventory.getCurrentItem() : inventory.getStackInSlot(40);
	}

	/** The player right-clicks the entity. */
	public EnumActionResult interactOn(Entity entity, EnumHand hand) {
		return entity.processInitialInteract(this, hand) ? EnumActionResult.SUCCESS : EnumActionResult.PASS;
	}

	/**
	 * Single-player: a message to the player, from either side, ends in the client's chat.
	 */
	@Override
	public void sendMessage(ITextComponent component) {
		Minecraft.getMinecraft().ingameGUI.getChatGUI().printChatMessage(component);
	}

	/**
	 * On the client, shows the screen that the mod's registered gui handler gives for the id. The
	 * stand-in has no containers, so on the server it opens nothing.
	 */
	public void openGui(Object mod, int modGuiId, World world, int x, int y, int z) {
		if (world.isRemote) {
			Object gui = NetworkRegistry.INSTANCE.getLocalGuiContainer(mod, this, modGuiId, world, x, y, z);
			Minecraft.getMinecraft().displayGuiScreen((GuiScreen) gui);
		}
	}

	/** Closes the screen the client shows. */
	public void closeScreen() {
		if (world.isRemote) {
			Minecraft.getMinecraft().displayGuiScreen(null);
		}
	}
}
