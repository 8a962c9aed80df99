/*
 * Entry point of the Forge mod. On the client it first creates the folders used for exported
 * animations, then each lifecycle stage is handed to the proxy for the current side. Client code
 * reads the export folder through the static field set here, so loading or exporting animation
 * files needs preInit to have run.
 */
package net.zalvaza.bookworm;

import java.io.File;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.zalvaza.bookworm.client.LocationData;
import net.zalvaza.bookworm.proxy.CommonProxy;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(modid = BookwormReference.MOD_ID, name = BookwormReference.NAME, version = BookwormReference.VERSION)
public class BookwormMain {
	public static final Logger logger = LogManager.getLogger(BookwormReference.MOD_ID);
	
	/**
	 * Both folder fields stay null on a dedicated server, because only the client branch of
	 * preInit sets them.
	 */
	@SideOnly(Side.CLIENT)
	public static File main;
	@SideOnly(Side.CLIENT)
	public static File export;
	
	/**
	 * Forge fills this with ClientProxy on the client and with CommonProxy on the server, using
	 * the class names in BookwormReference.
	 */
	@SidedProxy(serverSide = BookwormReference.SERVER_PROXY_CLASS, clientSide = BookwormReference.CLIENT_PROXY_CLASS)
	public static CommonProxy proxy;
	
	@Mod.Instance(BookwormReference.MOD_ID)
	public static BookwormMain instance;
	
	@Mod.EventHandler
	public static void preInit(FMLPreInitializationEvent event){
		if(event.getSide() == Side.CLIENT){
			main = new File(LocationData.getModsFolder(), "bookworm animator");
			export = new File(main, "animations");
			// mkdir makes only one level, so the parent folder must exist before the animations
			// folder inside it is made.
			if(!main.exists())
				main.mkdir();
			if(!export.exists())
				export.mkdir();
		}
		proxy.preInit(event);
		proxy.registerRenders();
	}
	
	@Mod.EventHandler
	public static void init(FMLInitializationEvent event){
		proxy.init(event);
	}
	
	@Mod.EventHandler
	public static void postInit(FMLPostInitializationEvent event){
		proxy.postInit(event);
	}

}
