/*
 * Forge GUI handler that turns a numeric ID into a screen. The animator screen needs nothing else.
 * The NPC trade screen needs an EntityNPC found near the given coordinates, and without one the
 * handler returns null. The server and client paths build the same objects.
 */
package net.zalvaza.bookworm.client.gui;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.IGuiHandler;
import net.zalvaza.bookworm.common.entity.npc.EntityNPC;

public class GuiHandler implements IGuiHandler {

    public enum GUI {
    	ANIMATOR,
    	NPC;
    	
    	/**
    	 * The constants are built before this initializer runs, so they draw ids from the default
    	 * 0: ANIMATOR gets 0 and NPC gets 1, and the field is then set back to 0. Ids follow
    	 * declaration order, so reordering the constants changes them.
    	 */
    	static int idCounter = 0;
    	
        public final int id;

        GUI() {
            id = getNextId();
        }
        
        private static int getNextId() {
        	return idCounter++;
        }
    }

    @Override
    public Object getServerGuiElement(int ID, EntityPlayer player, World world, int x, int y, int z) {
        if (ID == GUI.ANIMATOR.id)
        	return new GuiAnimator();
        if (ID == GUI.NPC.id) {
            Entity entity = getTrader(player, x, y, z);
            if (entity != null && entity instanceof EntityNPC)
                return new GuiTrade((EntityNPC) entity, player);
        }

        return null;
    }

    @Override
    public Object getClientGuiElement(int ID, EntityPlayer player, World world, int x, int y, int z) {
        if (ID == GUI.ANIMATOR.id)
        	return new GuiAnimator();
        if (ID == GUI.NPC.id) {
            Entity entity = getTrader(player, x, y, z);
            if (entity != null && entity instanceof EntityNPC)
                return new GuiTrade((EntityNPC) entity, player);
        }

        return null;
    }

    private Entity getTrader(EntityPlayer player, int x, int y, int z) {
        // The box reaches 3 blocks each way from the coordinates. The first EntityNPC in the
        // returned list wins, and null means no trade screen is built.
        AxisAlignedBB targetBox = new AxisAlignedBB(x - 3, y - 3, z - 3, x + 3, y + 3, z + 3);
        List<Entity> entities = player.world.getEntitiesWithinAABBExcludingEntity(player, targetBox);

        for (Entity entity : entities) {
            if (entity instanceof EntityNPC)
                return entity;
        }

        return null;
    }
}
