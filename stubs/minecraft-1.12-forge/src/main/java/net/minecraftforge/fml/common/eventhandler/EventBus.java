// Stand-in for Minecraft 1.12 / Forge (host): only what Bookworm calls.
package net.minecraftforge.fml.common.eventhandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** An event bus: it keeps the handler objects registered on it. */
public class EventBus {
	private final List<Object> listeners = new ArrayList<>();

	public void register(Object target) {
		if (!listeners.contains(target)) {
			listeners.add(target);
		}
	}

	/** The registered handler objects, in order. */
	public List<Object> getListeners() {
		return Collections.unmodifiableList(listeners);
	}
}
