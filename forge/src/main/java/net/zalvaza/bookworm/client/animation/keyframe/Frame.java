package net.zalvaza.bookworm.client.animation.keyframe;

import java.util.ArrayList;
import java.util.List;

/**
 * One step of a KeyFrameAnimation: the keys that move their parts together. The step is done when
 * every key has reached its values.
 */
public class Frame {

	private final List<Key> keys = new ArrayList<Key>();

	public void addKey(Key key) {
		keys.add(key);
	}

	/**
	 * Key has no equals of its own, so this removes that very key.
	 */
	public void removeKey(Key key) {
		keys.remove(key);
	}

	/**
	 * The frame's own list, in the order the keys were added.
	 */
	public List<Key> getKeys() {
		return keys;
	}
}
