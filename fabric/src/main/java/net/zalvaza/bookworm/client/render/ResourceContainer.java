package net.zalvaza.bookworm.client.render;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.util.Identifier;

/**
 * Stores a collection of resources from a set of keys. Each key has one or more
 * resource
 */
public class ResourceContainer {

	private final String MOD_ID;

	private String prefix = "";

	protected final Map<String, List<Identifier>> RESOURCES = new HashMap<String, List<Identifier>>();

	public ResourceContainer(String MOD_ID) {
		this.MOD_ID = MOD_ID;
	}

	public ResourceContainer(String MOD_ID, String prefix) {
		this(MOD_ID);
		this.prefix = prefix;
	}

	/**
	 * Creates the key's list on first use; duplicates are kept. A resource containing ':' keeps
	 * its own namespace and MOD_ID is not used; prefix is prepended to the path either
	 * way.
	 */
	public void addResource(String key, String resource) {
		if(RESOURCES.containsKey(key)) {
			if(resource.contains(":")) {
				RESOURCES.get(key).add(new Identifier(resource.replaceFirst(":", ":" + prefix)));	
			} else {
				RESOURCES.get(key).add(new Identifier(MOD_ID, prefix + resource));
			}
		} else {
			List<Identifier> list = new ArrayList<Identifier>();
			if(resource.contains(":")) {
				list.add(new Identifier(resource.replaceFirst(":", ":" + prefix)));
			} else {
				list.add(new Identifier(MOD_ID, prefix + resource));
			}
			RESOURCES.put(key, list);
		}
	}
	
	/**
	 * Adds a resource under the "default" key
	 * @param resource
	 */
	public void addResource(String resource) {
		addResource("default", resource);
	}

	/**
	 * Gets a resource by key. It will try and return the index, but if it doesn't
	 * exist will be set to 0, if zero doesn't exist, it will return null.
	 * 
	 * @param key
	 * @param index
	 * @return
	 */
	public Identifier get(String key, int index) {
		// Returns null only for an unknown key; lists created here always hold at least one entry.
		if (RESOURCES.containsKey(key) && !RESOURCES.get(key).isEmpty()) {
			// Index 0, negatives and out-of-range values all give the first entry. With 3 entries,
			// index 5 gives entry 0.
			if (index < RESOURCES.get(key).size() && index > 0) {
				return RESOURCES.get(key).get(index);
			} else {
				return RESOURCES.get(key).get(0);
			}
		} else {
			return null;
		}
	}

	/**
	 * Gets a resource with the "default" key.
	 * 
	 * @param index
	 * @return
	 */
	public Identifier get(int index) {
		return get("default", index);
	}

}
