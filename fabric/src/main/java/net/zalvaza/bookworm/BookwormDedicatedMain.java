/*
 * Fabric dedicated-server entry point; its initializer is empty, so server startup runs no mod
 * setup.
 */
package net.zalvaza.bookworm;

import net.fabricmc.api.DedicatedServerModInitializer;

public class BookwormDedicatedMain implements DedicatedServerModInitializer {

	@Override
	public void onInitializeServer() {
	}
	
}
