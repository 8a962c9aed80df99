/*
 * Adds a byte-sized bounded draw to java.util.Random, taking 7 random bits per attempt.
 */
package net.zalvaza.bookworm.util;

import java.util.Random;

public class BookwormRandom extends Random{
	
	static final String BadBound = "bound must be positive";
    public byte nextByte(byte bound) {
        if (bound <= 0)
            throw new IllegalArgumentException(BadBound);
        if(bound >= 128) throw new IllegalArgumentException("You know better");

        byte r = (byte)next(7);
        byte m = (byte)(bound - 1);
        if ((bound & m) == 0)  // i.e., bound is a power of 2
            r = (byte)((bound * (long)r) >> 7);
        else {
            // Redraws while the block of bound values starting at u - r runs past 127; for bound
            // 100, u 110 gives 100 + 99 = 199, which is negative as a byte, so it redraws.
            for (byte u = r;
                 (byte)(u - (r = (byte)(u % bound)) + m) < 0;
                 u = (byte)next(7));
        }
        return r;
    }

}
