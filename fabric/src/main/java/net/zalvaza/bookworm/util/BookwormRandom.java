/*
 * Adds nextByte to java.util.Random: it draws 7 random bits (0 to 127) and maps them below a
 * positive bound.
 */
package net.zalvaza.bookworm.util;

import java.util.Random;

public class BookwormRandom extends Random{
	static final String BadBound = "Bound must be positive and within legal byte value";
	public byte nextByte(byte bound) {
		if (bound <= 0) throw new IllegalArgumentException(BadBound);

		byte r = (byte) next(7);
		byte m = (byte) (bound - 1);
		// For bound 8, m is 7 and 8 & 7 is 0, so r is scaled as 8 * r >> 7, giving 0 to 7.
		if ((bound & m) == 0)  // i.e., bound is a power of 2
			r = (byte) ((bound * (long) r) >> 7);
		else if (bound > 127)
			throw new IllegalArgumentException(BadBound);
		else {
			// Otherwise r is u % bound, and u is redrawn while u - r + m wraps negative as a byte.
			for (byte u = r;
				 (byte) (u - (r = (byte) (u % bound)) + m) < 0;
				 u = (byte) next(7));
		}

		return r;
	}

}
