// Stand-in for Minecraft 1.12 / Forge (host): only what Bookworm calls.
package net.minecraft.util;

/** What a right-click did, and the stack left in the hand. */
public class ActionResult<T> {
	private final EnumActionResult type;
	private final T result;

	public ActionResult(EnumActionResult type, T result) {
		this.type = type;
		this.result = result;
	}

	public EnumActionResult getType() {
		return type;
	}

	public T getResult() {
		return result;
	}
}
