/*
 * Creates the mod's network channel and registers its sync message for both sides under one shared
 * discriminator.
 */
package net.zalvaza.bookworm.common.network;

import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.relauncher.Side;
import net.zalvaza.bookworm.common.network.message.MessageSyncNPC;

public class BookwormPacketHandler {

	public static SimpleNetworkWrapper net;
	
	public static void initPackets() {
		// The channel is named after the uppercased mod id; net stays null until this runs, so it
		// must come before any send.
		net = NetworkRegistry.INSTANCE.newSimpleChannel("bookworm".toUpperCase());
		registerMessage(MessageSyncNPC.Handler.class, MessageSyncNPC.class);
	}
	
	private static int nextPacketId = 0;
	
	@SuppressWarnings("unchecked")
	private static void registerMessage(Class packet, Class message) {
		// Registering the same id on both sides lets the message travel either way; the counter
		// advances once per message type.
		net.registerMessage(packet, message, nextPacketId, Side.CLIENT);
		net.registerMessage(packet, message, nextPacketId, Side.SERVER);
		nextPacketId++;
	}
}
