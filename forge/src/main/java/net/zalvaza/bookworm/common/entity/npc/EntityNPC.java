/*
 * Implements a trading mob that keeps all its trade state in the entity's Forge custom data
 * compound: five offer slots under keys Item0 to Item4, a pending purchased stack, a debt stack
 * and a trader entity id. Interacting fills empty slots with random offers from the subclass's
 * trade table, sends the whole compound to the server in a sync message and, on the client, opens
 * the NPC screen. On each living tick with a pending purchase, the debt is taken from the trader's
 * inventory and the purchase dropped, or the pending trade is cleared. NBT save and load copy
 * these same keys.
 */
package net.zalvaza.bookworm.common.entity.npc;

import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.passive.EntityAnimal;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.zalvaza.bookworm.BookwormMain;
import net.zalvaza.bookworm.client.gui.GuiHandler;
import net.zalvaza.bookworm.common.network.BookwormPacketHandler;
import net.zalvaza.bookworm.common.network.message.MessageSyncNPC;

public abstract class EntityNPC extends EntityAnimal {

	public EntityNPC(World worldIn) {
		super(worldIn);
		this.setSize(0.8F, 1.9F);
	}
	
	@Override
	public boolean processInteract(EntityPlayer player, EnumHand hand) {
		// The five slots match the loops in NBT read and write; a slot whose stored stack reads
		// back as air gets the sale stack of a freshly drawn random trade.
		for(int i = 0; i < 5; i++) {
    		if(getStackAtSpot(i).getItem() == Items.AIR) {
    			setStackAtSpot(i, setTradeHandler().getRandomTrade().getForSale());
    		}
    	}
		// The full custom data compound is sent, so the server-side check sees the slots,
		// purchase, debt and trader id exactly as set on this side.
		IMessage msg = new MessageSyncNPC(this.getEntityId(), this.getEntityData());
		BookwormPacketHandler.net.sendToServer(msg);
		// Only the client opens the screen; the coordinates passed are the NPC's position floored
		// to whole blocks.
		if(player.world.isRemote)
			player.openGui(BookwormMain.instance, GuiHandler.GUI.NPC.id, world, (int) Math.floor(posX), (int) posY, (int) Math.floor(posZ));
		return super.processInteract(player, hand);
	}
	
	@Override
	public void onLivingUpdate() {
		// Acts only while a non-empty purchase is pending and the stored trader id resolves to a
		// player in this world.
		if(this.getPurchased() != null && !this.getPurchased().isEmpty() && world.getEntityByID(this.getTraderID()) instanceof EntityPlayer) {
			EntityPlayer trader = (EntityPlayer) world.getEntityByID(this.getTraderID());
			if(trader != null) {
				int index = -1;
				// Scans every slot and keeps the highest-numbered one that holds the debt item in
				// at least the debt count; with 5 of the item in slot 0 and 3 in slot 4, a debt of
				// 3 picks slot 4. An empty debt is air with count 0, so any empty slot matches.
				for(int i = 0; i < trader.inventory.getSizeInventory(); i++) {
					if(trader.inventory.getStackInSlot(i).getItem() == this.getDebt().getItem() && trader.inventory.getStackInSlot(i).getCount() >= this.getDebt().getCount()) {
						index = i;
					}
				}
				if(index != -1) {
					if(trader.inventory.getStackInSlot(index).getCount() >= this.getDebt().getCount()) {
						trader.inventory.decrStackSize(index, this.getDebt().getCount());
						// Only the server spawns the dropped item, while both sides clear the
						// pending trade.
						if(!world.isRemote) {
							entityDropItem(this.getPurchased(), 0F);
						}
						// Clearing purchase and debt stops the next tick from charging the player
						// again.
						this.setPurchased(ItemStack.EMPTY);
						this.setDebt(ItemStack.EMPTY);
					}
					else {
						// The warning goes out on the client side only, and the pending trade is
						// dropped without charging.
						if(world.isRemote)
							trader.sendMessage(new TextComponentString(TextFormatting.RED + 
									"<" + this.getName() + "> Are you trying to cheat me out of my items?"));
						this.setPurchased(ItemStack.EMPTY);
						this.setDebt(ItemStack.EMPTY);
					}
				}
				else {
					// No slot holds enough of the debt item, so the player is warned on the client
					// and the trade is cancelled.
					if(world.isRemote)
						trader.sendMessage(new TextComponentString(TextFormatting.RED +
                                "<" + this.getName() + "> Are you trying to cheat me out of my items?"));
					this.setPurchased(ItemStack.EMPTY);
					this.setDebt(ItemStack.EMPTY);
				}
			}
		}
		super.onLivingUpdate();
	}
	
	/**
	 * Builds a new stack from the slot's compound on every call, so changing the returned stack
	 * leaves the slot unchanged; write changes back with setStackAtSpot.
	 */
	public ItemStack getStackAtSpot(int i) {
		return new ItemStack(this.getEntityData().getCompoundTag("Item" + i));
	}
	
	/**
	 * getCompoundTag returns the stored tag itself when present, or a new empty compound when the
	 * key is missing.
	 */
	public NBTTagCompound getTagsAtSpot(int i) {
		return this.getEntityData().getCompoundTag("Item" + i);
	}
	
	public void setStackAtSpot(int i, ItemStack stack) {
		NBTTagCompound item = new NBTTagCompound();
		stack.writeToNBT(item);
		this.getEntityData().setTag("Item" + i, item);
	}
	
	public void setTraderID(int i) {
		this.getEntityData().setInteger("Trader", i);
	}
	
	public int getTraderID() {
		return this.getEntityData().getInteger("Trader");
	}
	
	public void setDebt(ItemStack stack) {
		this.getEntityData().setTag("Debt", stack.writeToNBT(new NBTTagCompound()));
	}
	
	/**
	 * getTag gives null for a missing key, which becomes an empty stack; otherwise the tag is cast
	 * to a compound.
	 */
	public ItemStack getDebt() {
		return this.getEntityData().getTag("Debt") != null ? 
				new ItemStack((NBTTagCompound) this.getEntityData().getTag("Debt")) : ItemStack.EMPTY;
	}
	
	public void setPurchased(ItemStack stack) {
		this.getEntityData().setTag("Purchased", stack.writeToNBT(new NBTTagCompound()));
	}
	
	public ItemStack getPurchased() {
		return this.getEntityData().getTag("Purchased") != null ? 
				new ItemStack((NBTTagCompound) this.getEntityData().getTag("Purchased")) : ItemStack.EMPTY;
	}
	
	/**
	 * Loads each value through its setter, so the data lands in the custom data compound; missing
	 * Purchased or Debt becomes an empty stack and a missing Trader reads as 0. The sync handler
	 * also uses this to apply a client's compound.
	 */
	@Override
	public void readEntityFromNBT(NBTTagCompound compound) {
		super.readEntityFromNBT(compound);
		this.setPurchased(compound.getTag("Purchased") != null ? 
				new ItemStack((NBTTagCompound) compound.getTag("Purchased")) : ItemStack.EMPTY);
		this.setDebt(compound.getTag("Debt") != null ? 
				new ItemStack((NBTTagCompound) compound.getTag("Debt")) : ItemStack.EMPTY);
		this.setTraderID(compound.getInteger("Trader"));
		for(int i = 0; i < 5; i++) {
			this.setStackAtSpot(i, new ItemStack(compound.getCompoundTag("Item" + i)));
		}
	}
	
	/**
	 * Copies the NPC keys into the save compound before the superclass adds its own tags.
	 */
	@Override
	public NBTTagCompound writeToNBT(NBTTagCompound compound) {
		compound.setTag("Purchased", this.getPurchased().writeToNBT(new NBTTagCompound()));
		compound.setTag("Debt", this.getDebt().writeToNBT(new NBTTagCompound()));
		compound.setInteger("Trader", this.getTraderID());
		for(int i = 0; i < 5; i++) {
			compound.setTag("Item" + i, this.getTagsAtSpot(i));
		}
		return super.writeToNBT(compound);
	}
	
	/**
	 * Subclasses return the trade table used both to fill offer slots and to validate synced
	 * purchases.
	 */
	public abstract TradeHandler setTradeHandler();
	
	@Override
	protected void applyEntityAttributes()
	{
		super.applyEntityAttributes();
		// Health 20 is ten hearts; the speed is the float 0.2 widened to double.
		this.getEntityAttribute(SharedMonsterAttributes.MAX_HEALTH).setBaseValue(20.0D);
		this.getEntityAttribute(SharedMonsterAttributes.MOVEMENT_SPEED).setBaseValue(0.20000000298023224D);
	}
	
	@Override
	protected SoundEvent getAmbientSound() {
		return SoundEvents.ENTITY_VILLAGER_AMBIENT;
	}
	
	@Override
	protected SoundEvent getHurtSound(DamageSource damageSource) {
		return SoundEvents.ENTITY_VILLAGER_HURT;
	}
	
	@Override
	protected SoundEvent getDeathSound() {
		return SoundEvents.ENTITY_VILLAGER_DEATH;
	}
	
	@Override
    protected float getSoundVolume() {
        return 0.4F;
    }
	
	@Override
	public EntityNPC createChild(EntityAgeable ageable) {
		// Returning null means this mob produces no offspring.
		return null;
	}
	
	@Override
	public float getEyeHeight() {
		// Eye height is the current hitbox height, which the constructor sets to 1.9.
		return this.height;
	}
}
