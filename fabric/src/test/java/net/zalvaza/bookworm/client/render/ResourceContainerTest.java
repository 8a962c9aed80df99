package net.zalvaza.bookworm.client.render;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.minecraft.util.Identifier;

/** Resources by key and index, with and without a prefix. */
class ResourceContainerTest {
	@Test
	void keysToTextureLists() {
		ResourceContainer plain = new ResourceContainer("test");
		plain.addResource("cow", "other:textures/cow.png");
		plain.addResource("cow", "textures/calf.png");
		plain.addResource("textures/none.png");
		assertEquals(new Identifier("other", "textures/cow.png"), plain.get("cow", 0));
		assertEquals(new Identifier("test", "textures/calf.png"), plain.get("cow", 1));
		assertEquals(new Identifier("test", "textures/none.png"), plain.get(0));
		assertNull(plain.get("pig", 0));

		ResourceContainer prefixed = new ResourceContainer("test", "textures/entity/");
		prefixed.addResource("pig", "pink.png");
		prefixed.addResource("pig", "mud.png");
		assertEquals(new Identifier("test", "textures/entity/mud.png"), prefixed.get("pig", 1));
		// Past the end or negative: the first.
		assertEquals(new Identifier("test", "textures/entity/pink.png"), prefixed.get("pig", 2));
		assertEquals(new Identifier("test", "textures/entity/pink.png"), prefixed.get("pig", -1));
		assertNull(prefixed.get(0));
		// A namespace of its own: the prefix goes in front of the path.
		prefixed.addResource("cow", "other:cow.png");
		prefixed.addResource("cow", "other:calf.png");
		assertEquals(new Identifier("other", "textures/entity/calf.png"), prefixed.get("cow", 1));
	}
}
