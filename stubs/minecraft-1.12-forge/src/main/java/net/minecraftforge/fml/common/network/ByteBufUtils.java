// Stand-in for Minecraft 1.12 / Forge (host): only what Bookworm calls.
package net.minecraftforge.fml.common.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;

import java.io.IOException;
import java.io.UncheckedIOException;

import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;

public class ByteBufUtils {
	/** Writes the int in 7-bit groups, low first, the high bit marking that more follow. */
	public static void writeVarInt(ByteBuf to, int toWrite, int maxSize) {
		int bytes = 1;
		while ((toWrite & -128) != 0) {
			to.writeByte(toWrite & 127 | 128);
			toWrite >>>= 7;
			bytes++;
		}
		if (bytes > maxSize) {
			throw new IllegalArgumentException("VarInt needs " + bytes + " bytes, more than " + maxSize);
		}
		to.writeByte(toWrite);
	}

	public static int readVarInt(ByteBuf buf, int maxSize) {
		int value = 0;
		for (int i = 0; i < maxSize; i++) {
			int b = buf.readByte();
			value |= (b & 127) << (7 * i);
			if ((b & 128) == 0) {
				return value;
			}
		}
		throw new IllegalArgumentException("VarInt longer than " + maxSize + " bytes");
	}

	/** Writes the compound, or the single end byte 0 for null. */
	public static void writeTag(ByteBuf to, NBTTagCompound tag) {
		try {
			if (tag == null) {
				to.writeByte(0);
			} else {
				CompressedStreamTools.write(tag, new ByteBufOutputStream(to));
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static NBTTagCompound readTag(ByteBuf from) {
		if (from.getByte(from.readerIndex()) == 0) {
			from.readByte();
			return null;
		}
		try {
			return CompressedStreamTools.read(new ByteBufInputStream(from));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
