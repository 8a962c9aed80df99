// Stand-in for Minecraft 1.12 / Forge (host): only what Bookworm calls.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Objects;

/** The plain tags (byte 1, short 2, int 3, long 4, float 5, double 6, string 8) in one class. */
final class NBTTagValue extends NBTBase {
	final byte id;
	final Object value;

	NBTTagValue(byte id, Object value) {
		this.id = id;
		this.value = value;
	}

	@Override
	public byte getId() {
		return id;
	}

	@Override
	public NBTBase copy() {
		return this;
	}

	@Override
	void write(DataOutput out) throws IOException {
		switch (id) {
			case 1 -> out.writeByte((Byte) value);
			case 2 -> out.writeShort((Short) value);
			case 3 -> out.writeInt((Integer) value);
			case 4 -> out.writeLong((Long) value);
			case 5 -> out.writeFloat((Float) value);
			case 6 -> out.writeDouble((Double) value);
			default -> out.writeUTF((String) value);
		}
	}

	/**
	 * Byte arrays (7), lists (9) and int or long arrays (11, 12) throw here, though the game reads
	 * them.
	 */
	static NBTTagValue read(byte id, DataInput in) throws IOException {
		return new NBTTagValue(id, switch (id) {
			case 1 -> in.readByte();
			case 2 -> in.readShort();
			case 3 -> in.readInt();
			case 4 -> in.readLong();
			case 5 -> in.readFloat();
			case 6 -> in.readDouble();
			case 8 -> in.readUTF();
			default -> throw new IOException("Unsupported NBT tag type " + id);
		});
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof NBTTagValue v && v.id == id && v.value.equals(value);
	}

	@Override
	public int hashCode() {
		return Objects.hash(id, value);
	}

	@Override
	public String toString() {
		return id == 8 ? "\"" + value + "\"" : value + (id == 3 ? "" : "bsLfd".substring(id - 1, id));
	}
}
