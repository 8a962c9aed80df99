/*
 * Constant mod metadata, plus the fully qualified proxy class names that Forge loads by reflection
 * for each side.
 */
package net.zalvaza.bookworm;

public class BookwormReference {
	public static final String MOD_ID = "bookworm";
	public static final String NAME = "Bookworm API";
	public static final String VERSION = "1.12-1.0.0";
	public static final String SERVER_PROXY_CLASS = "net.zalvaza.bookworm.proxy.CommonProxy";
	public static final String CLIENT_PROXY_CLASS = "net.zalvaza.bookworm.proxy.ClientProxy";
	
}
