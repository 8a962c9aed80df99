/*
 * Runs the mod's setup in Forge's load phases: config, items, entities and event listeners in
 * pre-init, then the packet channel and GUI handler in init. Post-init and render registration do
 * nothing here and are overridden by the client proxy.
 */
package net.zalvaza.bookworm.proxy;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.zalvaza.bookworm.BookwormMain;
import net.zalvaza.bookworm.client.BookwormConfig;
import net.zalvaza.bookworm.client.gui.GuiHandler;
import net.zalvaza.bookworm.common.entity.BookwormEntities;
import net.zalvaza.bookworm.common.event.BookwormEventHandler;
import net.zalvaza.bookworm.common.init.items.BookwormItems;
import net.zalvaza.bookworm.common.network.BookwormPacketHandler;

public class CommonProxy {
	
	/**
	 * Each constant takes the next counter value as it is built, so TRADING gets id 0 and any
	 * added constants number in declaration order.
	 */
	public enum GUI {
		TRADING;
		
		public final int id;
		static int idCounter = 0;
		
		private GUI () {
			this.id = getNextId();
		}
		
		private static int getNextId() {
			return idCounter++;
		}
	}
	
    public void preInit(FMLPreInitializationEvent event)
    {
    	BookwormConfig.init();
    	BookwormItems.registerItems();
    	BookwormEntities.registerEntities();
    	MinecraftForge.EVENT_BUS.register(new BookwormEventHandler());
    	// A second, separate handler instance is registered through the FML bus accessor.
    	FMLCommonHandler.instance().bus().register(new BookwormEventHandler());
    }


    public void init(FMLInitializationEvent event)
    {
    	// The packet channel is created here, so it is still null during pre-init.
    	BookwormPacketHandler.initPackets();
    	NetworkRegistry.INSTANCE.registerGuiHandler(BookwormMain.instance, new GuiHandler());
    }

    public void postInit(FMLPostInitializationEvent event) {
    	
    }
    
    public void registerRenders() { }
    
    @Deprecated
    public EntityPlayer getPlayerFromContext(MessageContext ctx) {
    	// getServerHandler applies only to messages received on the server, so this works only
    	// there.
    	return ctx.getServerHandler().player; 
    }
}
