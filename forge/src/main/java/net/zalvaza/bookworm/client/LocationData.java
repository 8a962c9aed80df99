/*
 * Gives the mods folder inside the game data directory; client only, because it goes through the
 * Minecraft client instance.
 */
package net.zalvaza.bookworm.client;

import java.io.File;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class LocationData {
	@SideOnly(Side.CLIENT)
	public static File getModsFolder(){
		return new File(Minecraft.getMinecraft().mcDataDir, "mods");
	}

}
