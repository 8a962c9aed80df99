// Stand-in for Minecraft 1.12 / Forge (host): only what Bookworm calls.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** Tags by name. A getter of a missing or differently typed key gives 0, "" or a new empty compound. */
public class NBTTagCompound extends NBTBase {
	/**
	 * Keys stay in insertion order for writing and printing; the game's map is a plain hash map
	 * with no fixed order.
	 */
	private final Map<String, NBTBase> tagMap = new LinkedHashMap<>();

	@Override
	public byte getId() {
		return 10;
	}

	public Set<String> getKeySet() {
		return tagMap.keySet();
	}

	public void setTag(String key, NBTBase value) {
		tagMap.put(key, value);
	}

	public NBTBase getTag(String key) {
		return tagMap.get(key);
	}

	public boolean hasKey(String key) {
		return tagMap.containsKey(key);
	}

	public void removeTag(String key) {
		tagMap.remove(key);
	}

	public void setByte(String key, byte value) {
		tagMap.put(key, new NBTTagValue((byte) 1, value));
	}

	public void setShort(String key, short value) {
		tagMap.put(key, new NBTTagValue((byte) 2, value));
	}

	public void setInteger(String key, int value) {
		tagMap.put(key, new NBTTagValue((byte) 3, value));
	}

	public void setString(String key, String value) {
		tagMap.put(key, new NBTTagValue((byte) 8, value));
	}

	public byte getByte(String key) {
		return (byte) number(key);
	}

	public short getShort(String key) {
		return (short) number(key);
	}

	public int getInteger(String key) {
		return (int) number(key);
	}

	public String getString(String key) {
		return tagMap.get(key) instanceof NBTTagValue v && v.id == 8 ? (String) v.value : "";
	}

	public NBTTagCompound getCompoundTag(String key) {
		return tagMap.get(key) instanceof NBTTagCompound c ? c : new NBTTagCompound();
	}

	/**
	 * A float or double is cut toward zero here, while the game floors it: -1.5 gives -1, not -2.
	 */
	private long number(String key) {
		return tagMap.get(key) instanceof NBTTagValue v && v.value instanceof Number n ? n.longValue() : 0;
	}

	@Override
	public NBTTagCompound copy() {
		NBTTagCompound copy = new NBTTagCompound();
		tagMap.forEach((key, value) -> copy.setTag(key, value.copy()));
		return copy;
	}

	@Override
	void write(DataOutput out) throws IOException {
		for (Map.Entry<String, NBTBase> entry : tagMap.entrySet()) {
			out.writeByte(entry.getValue().getId());
			out.writeUTF(entry.getKey());
			entry.getValue().write(out);
		}
		out.writeByte(0);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof NBTTagCompound c && c.tagMap.equals(tagMap);
	}

	@Override
	public int hashCode() {
		return tagMap.hashCode();
	}

	@Override
	public String toString() {
		StringBuilder b = new StringBuilder("{");
		tagMap.forEach((key, value) -> b.append(b.length() > 1 ? "," : "").append(key).append(':').append(value));
		return b.append('}').toString();
	}
}
