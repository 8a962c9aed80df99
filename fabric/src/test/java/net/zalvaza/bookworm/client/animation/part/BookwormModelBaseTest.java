/*
 * Tests BookwormModelBase, a set of named BookwormModelRenderer parts that can be found by name,
 * rendered with one alpha or with per-part alphas, saved and reset, and moved toward or copied
 * from another model's pose. Each test builds two identical models so that one can serve as the
 * pose source for the other. save() runs last in build() because reset() returns to what it
 * stored.
 */
package net.zalvaza.bookworm.client.animation.part;

import static net.zalvaza.bookworm.client.model.ModelCMFTest.box;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.render.BufferBuilder;
import net.minecraft.client.util.math.MatrixStack;
import net.minecraft.util.Identifier;
import net.zalvaza.bookworm.util.BookwormRenderUtils;

public class BookwormModelBaseTest {

	/** body: a pixel box 1 block east; arm: its child, offset 1 block south, pivot 1 block up, pitched 90 degrees. */
	static BookwormModelBase build() {
		BookwormModelBase m = new BookwormModelBase();
		BookwormModelRenderer body = new BookwormModelRenderer(m, 0, 0, "body"), arm = new BookwormModelRenderer(m, 0, 0, "arm");
		body.setPivot(16, 0, 0);
		body.addCuboid(0, 0, 0, 1, 1, 1, 0);
		arm.setPivot(0, 16, 0);
		arm.addCuboid(0, 0, 0, 1, 1, 1, 0);
		arm.offsetZ = 16;
		arm.pitch = (float) (Math.PI / 2);
		body.addChild(arm);
		m.save();
		return m;
	}

	@Test
	void findsSavesPosesAndRenders() {
		BookwormModelBase m = build(), other = build();
		BookwormModelRenderer body = m.getPartByName("body"), arm = m.getPartByName("arm");
		// An unknown name does not give null but the placeholder part named NONE, which is the
		// first entry of getParts().
		assertEquals("NONE", m.getPartByName("tail").boxName);
		assertSame(m.getParts().get(0), m.getPartByName("tail"));
		assertEquals(BookwormRenderUtils.NONE, m.getSafeLayer(null).texture);
		Identifier skin = new Identifier("testmodels", "skin.png");
		assertEquals(skin, m.getSafeLayer(skin).texture);

		for(int pass = 0; pass < 2; pass++) {
			BufferBuilder buf = new BufferBuilder();
			// Pass 0 scales every vertex's alpha by 0.25 (255 * 0.25 = 63.75, stored as 63); pass
			// 1 gives the arm 0.5 (127) and the body 1 (255).
			if(pass == 0) m.render(new MatrixStack(), buf, 0, 0, 1, 1, 1, 0.25f);
			else m.renderWithAlpha(new MatrixStack(), buf, 0, 0, 1, 1, 1, p -> p == arm ? 0.5f : 1f);
			// Two one-pixel cuboids of 24 vertices each, body first and arm second.
			assertEquals(48, buf.vertices.size());
			assertArrayEquals(new double[] {1, 17 / 16.0, 0, 1 / 16.0, 0, 1 / 16.0}, box(buf.vertices.subList(0, 24)), 1e-5);
			assertArrayEquals(new double[] {1, 17 / 16.0, 15 / 16.0, 1, 1, 17 / 16.0}, box(buf.vertices.subList(24, 48)), 1e-5);
			assertEquals(pass == 0 ? 63 : 255, buf.vertices.get(0).alpha);
			assertEquals(pass == 0 ? 63 : 127, buf.vertices.get(47).alpha);
		}

		arm.yaw = 1;
		arm.offsetX = 2;
		arm.pivotZ = 3;
		// save() replaces the stored defaults, so reset() restores these values rather than those
		// from build().
		m.save();
		arm.yaw = arm.offsetX = arm.pivotZ = 0;
		m.reset();
		assertArrayEquals(new float[] {1, 2, 3}, new float[] {arm.yaw, arm.offsetX, arm.pivotZ});

		BookwormModelRenderer target = other.getPartByName("arm");
		target.pitch = 0;
		target.offsetZ = 0;
		target.pivotY = 8;
		// Each value moves a quarter of the way: pitch pi/2 toward 0 gives 3pi/8, offsetZ 16
		// toward 0 gives 12, and pivotY 16 toward 8 gives 14.
		m.interpolateToPose(other, 0.25f);
		assertArrayEquals(new float[] {(float) (3 * Math.PI / 8), 12, 14}, new float[] {arm.pitch, arm.offsetZ, arm.pivotY}, 1e-5f);
		other.getPartByName("body").pivotX = 0;
		// Only body is copied, so arm keeps the pivotY of 14 from the interpolation.
		m.loadPosedModel(other, List.of("body"));
		assertEquals(0, body.pivotX);
		assertEquals(14, arm.pivotY, 1e-5);
	}

	@Test
	void interpolationClampsTimerAndChoosesParts() {
		BookwormModelBase m = build(), other = build();
		BookwormModelRenderer arm = m.getPartByName("arm");
		other.getPartByName("arm").pitch = 0;
		m.interpolateToPose(other, -1f);
		assertEquals(Math.PI / 2, arm.pitch, 1e-6);
		m.interpolateToPose(other, 2f);
		assertEquals(0, arm.pitch);
		m.reset();
		// An empty name list limits nothing: the pitch, reset to pi/2, still reaches 0.
		m.interpolateToPose(other, 1f, List.of());
		assertEquals(0, arm.pitch);
		// A null pose leaves the arm as it was.
		m.interpolateToPose(null, 1f);
		assertEquals(0, arm.pitch);
		// Copying from an empty model, which has neither part, sets body pivotX and arm pivotY to
		// 0.
		m.loadPosedModel(new BookwormModelBase());
		assertEquals(0, m.getPartByName("body").pivotX);
		assertEquals(0, arm.pivotY);
	}
}
