/*
 * Loads the mod's settings from a config file under the working directory. Each value is read with
 * its default, and the file is saved afterwards so that missing entries are written with those
 * defaults.
 */
package net.zalvaza.bookworm.client;

import java.io.File;

import net.minecraftforge.common.config.Configuration;

public class BookwormConfig {
	public static String backGroundColor;
	public static int button;
	public static Configuration config = new Configuration(new File("config/Bookworm/Bookworm.cfg"));
	
	public static void init() {
		config.load();
		
		backGroundColor = config.get("Background", "Color of the background", "#000000").getString();
		
		button = config.get("Control", "Model rotation button (0=left click, 1=right click, 2=middle click)", 2).getInt();
		
		config.save();
	}
}
