// Stand-in for Minecraft 1.12 / Forge (host): only what Bookworm calls.
package net.minecraft.util.registry;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** Objects by name (each with its number), in the order registered; a name registered again is replaced. */
public class RegistryNamespaced<K, V> implements Iterable<V> {
	private final Map<K, V> byKey = new LinkedHashMap<>();
	private final Map<V, K> keys = new IdentityHashMap<>();
	private final Map<V, Integer> ids = new IdentityHashMap<>();

	public void register(int id, K key, V value) {
		V old = byKey.put(key, value);
		if (old != null) {
			keys.remove(old);
			ids.remove(old);
		}
		keys.put(value, key);
		ids.put(value, id);
	}

	public V getObject(K key) {
		return byKey.get(key);
	}

	public K getNameForObject(V value) {
		return keys.get(value);
	}

	public int getIDForObject(V value) {
		return ids.getOrDefault(value, -1);
	}

	public boolean containsKey(K key) {
		return byKey.containsKey(key);
	}

	public Set<K> getKeys() {
		return Collections.unmodifiableSet(byKey.keySet());
	}

	@Override
	public Iterator<V> iterator() {
		return Collections.unmodifiableCollection(byKey.values()).iterator();
	}
}
