// Stand-in for Minecraft 1.12 / Forge (host): only what Bookworm calls.
package net.minecraft.util;

public enum EnumActionResult {
	SUCCESS, PASS, FAIL
}
