/*
 * Carries an NPC's entity id and its custom data compound to the server. There the handler looks
 * up the entity in the sender's world and, if the data passes a trade check, loads it into the NPC
 * with readEntityFromNBT.
 */
package net.zalvaza.bookworm.common.network.message;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.zalvaza.bookworm.common.entity.npc.EntityNPC;
import net.zalvaza.bookworm.common.entity.npc.TradeHandler;

public class MessageSyncNPC implements IMessage {

	private int entityId;
	private NBTTagCompound entitySyncDataCompound;
	
	/**
	 * The network layer needs this empty constructor to create an instance before fromBytes fills
	 * it.
	 */
	public MessageSyncNPC() {
		
	}
	
	public MessageSyncNPC(int parEntityId, NBTTagCompound parTagCompound) {
		entityId = parEntityId;
		entitySyncDataCompound = parTagCompound;
	}
	
	@Override
	public void fromBytes(ByteBuf buf) {
		// Fields are read in the same order that toBytes writes them; the var-int takes at most 4
		// bytes.
		entityId = ByteBufUtils.readVarInt(buf, 4);
		entitySyncDataCompound = ByteBufUtils.readTag(buf);
	}

	@Override
	public void toBytes(ByteBuf buf) {
		ByteBufUtils.writeVarInt(buf, entityId, 4);
		ByteBufUtils.writeTag(buf, entitySyncDataCompound);
	}
	
	public static class Handler implements IMessageHandler<MessageSyncNPC, IMessage> {

    	@Override
        public IMessage onMessage(MessageSyncNPC message, MessageContext ctx)
        {
    		// getServerHandler gives the connection of the player who sent the message, which
    		// exists only on the server side.
    		EntityPlayer thePlayer = ctx.getServerHandler().player;
    		Entity entity = thePlayer.world.getEntityByID(message.entityId);
    		if (entity instanceof EntityNPC) {
    			EntityNPC theEntity = (EntityNPC) entity;
    			if (isValidTrade(theEntity, thePlayer, message.entitySyncDataCompound)) {
    				theEntity.readEntityFromNBT(message.entitySyncDataCompound);
    			}
    		}
            return null; // no response
        }

    	/**
    	 * A compound with no purchase passes outright, because it only changes the slots and the
    	 * trader. A purchase must name the sender as trader and match an offer's sale item, and
    	 * the debt must be that offer's currency in enough quantity. Counts are cross-multiplied
    	 * in long so they cannot overflow an int: with cost 10 and amount 2, buying 4 needs debt
    	 * times 2 to reach 40, so a debt of at least 20.
    	 */
    	private static boolean isValidTrade(EntityNPC npc, EntityPlayer player, NBTTagCompound compound) {
    		if (compound == null) {
    			return false;
    		}
    		ItemStack purchased = compound.hasKey("Purchased") ? new ItemStack(compound.getCompoundTag("Purchased")) : ItemStack.EMPTY;
    		if (purchased.isEmpty()) {
    			return true;
    		}
    		if (compound.getInteger("Trader") != player.getEntityId()) {
    			return false;
    		}
    		TradeHandler trades = npc.setTradeHandler();
    		ItemStack currency = trades.getCurrencyFromPurchased(purchased);
    		int cost = trades.getOwedFromPurchased(purchased);
    		int amount = trades.getRecFromPurchased(purchased);
    		if (currency.isEmpty() || cost < 0 || amount <= 0) {
    			return false;
    		}
    		if (cost == 0) {
    			return true;
    		}
    		ItemStack debt = compound.hasKey("Debt") ? new ItemStack(compound.getCompoundTag("Debt")) : ItemStack.EMPTY;
    		return !debt.isEmpty() && debt.getItem() == currency.getItem()
    				&& (long) debt.getCount() * amount >= (long) purchased.getCount() * cost;
    	}
    }
}
