/*
 * Checks the mixin setup: the config's package and its two lists, one common mixin and one client
 * mixin, and that each mixin has a single target that is the expected game class and can be
 * loaded.
 */
package net.zalvaza.bookworm.mixins;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.*;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.Mixin;

/** The mixins and their targets: @Mixin is kept only in the class file, so it is read with ASM. */
class MixinsTest {
	static String target(String mixin) throws IOException {
		ClassNode node = new ClassNode();
		try (InputStream in = MixinsTest.class.getResourceAsStream("/" + mixin.replace('.', '/') + ".class")) {
			new ClassReader(in).accept(node, 0);
		}
		// The annotation is picked by its descriptor; get() fails the test when none matches.
		AnnotationNode a = node.invisibleAnnotations.stream().filter(n -> n.desc.equals(Type.getDescriptor(Mixin.class))).findFirst().get();
		// ASM keeps annotation values as one flat list of name and value, so the value of "value"
		// comes right after that name.
		List<?> targets = (List<?>) a.values.get(a.values.indexOf("value") + 1);
		assertEquals(1, targets.size());
		return ((Type) targets.get(0)).getClassName();
	}

	@Test
	void configNamesMixinsTargetingGameClasses() throws Exception {
		JsonObject config;
		try (Reader r = new InputStreamReader(MixinsTest.class.getResourceAsStream("/bookworm.mixins.json"))) {
			config = JsonParser.parseReader(r).getAsJsonObject();
		}
		String pkg = config.get("package").getAsString();
		assertEquals("[\"EntitySpawnMixin\"]", config.get("mixins").toString());
		assertEquals("[\"ClientMixin\"]", config.get("client").toString());
		String server = target(pkg + ".EntitySpawnMixin"), client = target(pkg + ".ClientMixin");
		assertEquals("net.minecraft.server.world.ServerWorld", server);
		assertEquals("net.minecraft.client.render.entity.EntityRenderDispatcher", client);
		// Class.forName throws, failing the test, if a target class is not on the test class path.
		Class.forName(server);
		Class.forName(client);
	}
}
