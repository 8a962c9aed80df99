/*
 * Common Fabric entry point that holds the mod's logger, identifiers and a shared static info map;
 * its initializer runs no setup.
 */
package net.zalvaza.bookworm;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.api.ModInitializer;
import net.zalvaza.bookworm.util.CMFInfo;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class BookwormMain implements ModInitializer {
	
	public static final Logger LOGGER = LogManager.getLogger("bookworm");
	public static final String MOD_ID = "bookworm";
	public static final String NAME = "Bookworm Library";
	public static final String VERSION = "1.17.X-3.1.0";
	
	/**
	 * Static map shared across the mod, keyed by string; a plain HashMap, so concurrent writes
	 * need outside synchronization.
	 */
	public static final Map<String, CMFInfo> CMF_INFO = new HashMap<String, CMFInfo>();

	@Override
	public void onInitialize() {
	}

}
