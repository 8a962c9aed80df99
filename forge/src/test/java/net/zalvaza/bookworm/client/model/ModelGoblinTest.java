/*
 * Checks the goblin model in three ways: its part tree, that each part's stored default pose
 * matches its live rotation and rotation point, and the vertices a single render writes to the
 * shared tessellator buffer. A second test checks that later changes to rotation or position reach
 * the defaults only through updateDefaultPose, and that plain ModelRenderer boxes in the list are
 * passed over.
 */
package net.zalvaza.bookworm.client.model;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.zalvaza.bookworm.client.animation.part.AdvancedModelRenderer;
import org.junit.jupiter.api.Test;

class ModelGoblinTest {
	/**
	 * Returns the six default fields in the same order as the live fields listed on the assertion
	 * below, so the two arrays compare element by element.
	 */
	static float[] pose(AdvancedModelRenderer a) {
		return new float[] {a.defaultRotationX, a.defaultRotationY, a.defaultRotationZ, a.defaultPositionX, a.defaultPositionY, a.defaultPositionZ};
	}

	/**
	 * Only x, y and z of a vertex are compared, within 1e-4; the other floats in the vertex are
	 * ignored.
	 */
	static void near(float[] vertex, double... xyz) {
		for (int i = 0; i < 3; i++) assertEquals(xyz[i], vertex[i], 1e-4);
	}

	@Test
	void partsUnderTwoRootsWithDefaultPoseRenderedOnce() {
		ModelGoblin g = new ModelGoblin();
		assertEquals(15, g.boxList.size());
		assertEquals(List.of(g.arm1, g.waist, g.arm2), g.chest.childModels);
		assertEquals(List.of(g.leg2, g.leg1), g.waist.childModels);
		assertEquals(List.of(g.ear2shortpart, g.nose, g.mohawk2, g.ear1shortpart, g.mohawk3, g.ear1longpart, g.mohawk1, g.ear2longpart), g.head.childModels);
		assertEquals(-0.7853982F, g.nose.rotateAngleX);
		for (ModelRenderer r : g.boxList) {
			AdvancedModelRenderer a = (AdvancedModelRenderer) r;
			assertArrayEquals(new float[] {a.rotateAngleX, a.rotateAngleY, a.rotateAngleZ, a.rotationPointX, a.rotationPointY, a.rotationPointZ}, pose(a));
		}

		// Resetting the matrix and the buffer makes this render's vertices start at index 0 in
		// model space, so fixed indices can be checked.
		GlStateManager.loadIdentity();
		BufferBuilder buffer = Tessellator.getInstance().getBuffer();
		buffer.reset();
		g.render(null, 0, 0, 0, 0, 0, 1.0F);
		// Each box writes 6 faces of 4 vertices, 24 in all, so 360 means each of the 15 parts is
		// rendered exactly once.
		assertEquals(15 * 24, buffer.getVertexCount());
		// after chest's box: arm1 at chest (-4.5, 14, -3) + (-2, 1, 2), second face from its corner
		near(buffer.vertices.get(28), -6.5, 15, -1);
		// after chest's 6 parts, head, ear2shortpart: nose at (-1, 13, 3) + (0, -3, -7), its (2, 4, 1) turned -45 deg about X
		double c = Math.sqrt(0.5);
		near(buffer.vertices.get(194), 1, 10 + 4 * c + c, -4 - 4 * c + c);
	}

	@Test
	void defaultPoseIsTakenAgainOnlyWhenAskedSkippingPlainBoxes() {
		ModelGoblin g = new ModelGoblin();
		g.setRotateAngle(g.arm1, 1, 2, 3);
		g.arm1.setRotationPoint(4, 5, 6);
		// Setting the live rotation and point leaves the defaults at the values from construction:
		// rotation 0 and point (-2, 1, 2).
		assertArrayEquals(new float[] {0, 0, 0, -2, 1, 2}, pose(g.arm1));
		// The constructor puts a plain, non-advanced ModelRenderer into the model's box list,
		// which updateDefaultPose must pass over.
		new ModelRenderer(g, 0, 0).addBox(0, 0, 0, 1, 1, 1);
		g.updateDefaultPose();
		assertArrayEquals(new float[] {1, 2, 3, 4, 5, 6}, pose(g.arm1));
	}
}
