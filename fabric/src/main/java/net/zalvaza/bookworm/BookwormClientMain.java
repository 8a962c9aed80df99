/*
 * Fabric client-side entry point; its initializer is empty, so client startup runs no mod setup.
 */
package net.zalvaza.bookworm;

import net.fabricmc.api.ClientModInitializer;

public class BookwormClientMain implements ClientModInitializer {

	@Override
	public void onInitializeClient() {
	}
	
}
