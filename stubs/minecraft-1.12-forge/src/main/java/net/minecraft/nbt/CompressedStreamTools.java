// Stand-in for Minecraft 1.12 / Forge (host): only what Bookworm calls.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/** Writes and reads a root compound (type, empty name, payload), as the game stores and sends one. */
public class CompressedStreamTools {
	public static void write(NBTTagCompound compound, DataOutput out) throws IOException {
		out.writeByte(10);
		out.writeUTF("");
		compound.write(out);
	}

	public static NBTTagCompound read(DataInput in) throws IOException {
		if (in.readByte() != 10) {
			throw new IOException("Root tag must be a compound");
		}
		in.readUTF();
		return (NBTTagCompound) NBTBase.read((byte) 10, in, 0);
	}
}
