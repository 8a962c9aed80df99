/*
 * Checks that nextByte with bound 100 stays within 0 to 99 and spreads its values evenly over that
 * range.
 */
package net.zalvaza.bookworm.util;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class BookwormRandomTest {
	@Test
	void nextByteByRemainderIsEven() {
		BookwormRandom random = new BookwormRandom();
		random.setSeed(4);
		// Bound 100: 0..27 are no likelier than 28..99.
		int low = 0;
		for (int i = 0; i < 10000; i++) {
			byte b = random.nextByte((byte) 100);
			assertTrue(b >= 0 && b < 100, "" + b);
			low += b < 28 ? 1 : 0;
		}
		// The expected share is 28/100 = 0.28, and it may be off by 0.03.
		assertEquals(0.28, low / 10000.0, 0.03);
	}
}
