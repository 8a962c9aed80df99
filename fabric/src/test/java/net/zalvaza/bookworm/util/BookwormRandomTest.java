package net.zalvaza.bookworm.util;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

/** Random bytes under a bound. */
class BookwormRandomTest {
	@Test
	void nextByteStaysInBoundOnBothPaths() {
		BookwormRandom random = new BookwormRandom();
		random.setSeed(4);
		// 64: a power of two, from the top bits; 100: by remainder.
		for (byte bound : new byte[] {64, 100}) {
			Set<Byte> seen = new HashSet<>();
			for (int i = 0; i < 4000; i++) {
				byte b = random.nextByte(bound);
				assertTrue(b >= 0 && b < bound, bound + ": " + b);
				seen.add(b);
			}
			assertEquals(bound, seen.size());
		}
		// By remainder, 0..27 are no likelier than 28..99.
		int low = 0;
		for (int i = 0; i < 10000; i++)
			low += random.nextByte((byte) 100) < 28 ? 1 : 0;
		assertEquals(0.28, low / 10000.0, 0.03);
		assertThrows(IllegalArgumentException.class, () -> random.nextByte((byte) 0));
		assertThrows(IllegalArgumentException.class, () -> random.nextByte((byte) -3));
	}
}
