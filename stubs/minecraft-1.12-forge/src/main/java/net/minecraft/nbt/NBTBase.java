// Stand-in for Minecraft 1.12 / Forge (host): only what Bookworm calls.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/** A named-binary-tag value; it writes and reads itself in the game's binary format. */
public abstract class NBTBase {
	public abstract byte getId();

	public abstract NBTBase copy();

	abstract void write(DataOutput out) throws IOException;

	static NBTBase read(byte id, DataInput in, int depth) throws IOException {
		if (id != 10) {
			return NBTTagValue.read(id, in);
		}
		if (depth > 512) {
			throw new IOException("NBT tree too deep");
		}
		NBTTagCompound compound = new NBTTagCompound();
		for (byte type = in.readByte(); type != 0; type = in.readByte()) {
			String name = in.readUTF();
			compound.setTag(name, read(type, in, depth + 1));
		}
		return compound;
	}
}
