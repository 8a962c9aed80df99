/*
 * Tests ModelCMF loading from its three model formats and the features built on it: part
 * hierarchy, texture size, mirroring, rendering, cloning, rig names, pose files, animators and the
 * per-namespace CMF_INFO setting. Models come from the testmodels namespace through id().
 * checkLoaded holds the facts that each format of m must share; only the texture width differs
 * between them. cmfInfoPrefersSiblingTbl changes the static BookwormMain.CMF_INFO and removes its
 * entry in a finally block, so later loads see no setting.
 */
package net.zalvaza.bookworm.client.model;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.DoubleSummaryStatistics;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;

import net.minecraft.client.model.ModelPart.Cuboid;
import net.minecraft.client.render.BufferBuilder;
import net.minecraft.client.util.math.MatrixStack;
import net.minecraft.entity.Entity;
import net.minecraft.util.Identifier;
import net.zalvaza.bookworm.BookwormMain;
import net.zalvaza.bookworm.client.animation.part.BookwormModelRenderer;
import net.zalvaza.bookworm.util.BookwormUtils;
import net.zalvaza.bookworm.util.CMFInfo;

/** Models under assets/testmodels/models: body (root, 1 block east) > arm (1 block up, pitch 90, mirrored) > hand. */
public class ModelCMFTest {

	static Identifier id(String path) {
		return new Identifier("testmodels", "models/" + path);
	}

	static ModelCMF load(String path) {
		return new ModelCMF(id(path));
	}

	/** Bounds of the vertices: minX, maxX, minY, maxY, minZ, maxZ. */
	public static double[] box(List<BufferBuilder.Vertex> vs) {
		// One pass over the list per axis; an empty list gives infinite bounds instead of failing.
		DoubleSummaryStatistics x = vs.stream().mapToDouble(v -> v.x).summaryStatistics();
		DoubleSummaryStatistics y = vs.stream().mapToDouble(v -> v.y).summaryStatistics();
		DoubleSummaryStatistics z = vs.stream().mapToDouble(v -> v.z).summaryStatistics();
		return new double[] {x.getMin(), x.getMax(), y.getMin(), y.getMax(), z.getMin(), z.getMax()};
	}

	static void checkLoaded(ModelCMF m, int width) {
		// The width depends on the file read: 128 for .tbl, 96 for .bkm and 32 for .cmf, while the
		// height is 48 for all three.
		assertEquals(width, m.textureWidth);
		assertEquals(48, m.textureHeight);
		assertEquals(List.of("NONE", "body", "arm", "hand"), m.getParts().stream().map(p -> p.boxName).toList());
		BookwormModelRenderer body = m.getPartByName("body"), arm = m.getPartByName("arm");
		assertNull(body.getParent());
		assertSame(body, arm.getParent());
		assertSame(arm, m.getPartByName("hand").getParent());
		// Only the root is drawn by the model; NO_PART is not listed.
		assertEquals(List.of(body), m.renderedParts.stream().map(p -> p.part).toList());
		assertEquals(Math.PI / 2, arm.pitch, 1e-6);
		assertTrue(arm.cuboids.get(0).mirror);
		assertFalse(m.getPartByName("hand").cuboids.get(0).mirror);
		assertEquals("NO_PART", m.getPartFromRig("tail").boxName);
		assertSame(m.getPartFromName("tail").part, m.getPartFromRig("tail"));
		BufferBuilder buf = new BufferBuilder();
		m.render(new MatrixStack(), buf, 0, 0, 1, 1, 1, 1);
		// Three cuboids of 24 vertices each, with the body first.
		assertEquals(72, buf.vertices.size());
		// The body's box spans 15/16 to 17/16 on x around its pivot 1 block east, and -1/16 to
		// 1/16 on y and z.
		assertArrayEquals(new double[] {15 / 16.0, 17 / 16.0, -1 / 16.0, 1 / 16.0, -1 / 16.0, 1 / 16.0}, box(buf.vertices.subList(0, 24)), 1e-5);
		// The arm is drawn in the body's frame, turned 90 degrees about x.
		List<BufferBuilder.Vertex> armVs = buf.vertices.subList(24, 48);
		assertArrayEquals(new double[] {1, 17 / 16.0, 15 / 16.0, 1, 0, 1 / 16.0}, box(armVs), 1e-5);
		// The arm's smallest u is 8 pixels divided by the file's texture width, for example 8/96
		// for the .bkm model.
		assertEquals(8.0 / width, armVs.stream().mapToDouble(v -> v.u).min().getAsDouble(), 1e-6);
	}

	@Test
	void loadsEachFormatAndClones() throws IOException {
		ModelCMF tbl = load("m.tbl");
		checkLoaded(tbl, 128);
		checkLoaded(load("m.bkm"), 96);
		checkLoaded(load("m.cmf"), 32);
		try(InputStream in = BookwormUtils.getStream(id("m.bkm"))) {
			// When reading from a stream, the format comes from the marker argument instead of
			// from a path.
			checkLoaded(new ModelCMF(in, ModelCMF.ModelMarker.BKM), 96);
		}
		ModelCMF copy = tbl.clone();
		checkLoaded(copy, 128);
		// The clone has the same layout but its own part objects.
		assertNotSame(tbl.getPartByName("arm"), copy.getPartByName("arm"));
	}

	@Test
	void cmfInfoPrefersSiblingTbl() {
		CMFInfo info = new CMFInfo();
		info.cmfOTBL = false;
		BookwormMain.CMF_INFO.put("testmodels", info);
		try {
			// With cmfOTBL false, loading m.cmf yields the width of 128 from m.tbl beside it;
			// solo.cmf has no .tbl beside it and keeps its own 16.
			assertEquals(128, load("m.cmf").textureWidth);
			assertEquals(16, load("solo.cmf").textureWidth);
			info.cmfOTBL = true;
			// With cmfOTBL true, or with no info at all for the namespace, the .cmf itself is read
			// (width 32).
			assertEquals(32, load("m.cmf").textureWidth);
			BookwormMain.CMF_INFO.put("testmodels", null);
			assertEquals(32, load("m.cmf").textureWidth);
		} finally {
			BookwormMain.CMF_INFO.remove("testmodels");
		}
	}

	@Test
	void rigNamesParts() {
		ModelCMF m = load("m.tbl");
		CMFRig rig = new CMFRig(m, id("m.rig"));
		// The rig maps its own names to parts: limb to arm, and body to body.
		assertSame(m.getPartByName("arm"), rig.getPartByRig("limb"));
		assertSame(m.getPartByName("body"), rig.getPartByRig("body"));
		m.setRig(rig);
		// After setRig, rig names such as grip resolve through getPartFromRig; a name found
		// nowhere still gives the placeholder.
		assertSame(m.getPartByName("hand"), m.getPartFromRig("grip"));
		assertSame(m.getPartByName("tail"), m.getPartFromRig("tail"));
	}

	@Test
	void poseMovesPartsFromTheirDefaults() {
		ModelCMF m = load("m.cmf");
		ModelCPF pose = new ModelCPF(m, id("m.cpf"));
		BookwormModelRenderer arm = m.getPartByName("arm");
		// The pose gives arm 45 degrees, pivot 4 and offset 2, each taken from the saved 90 degrees, 16 and 0.
		m.interpolateToPose(pose, 0.5f);
		assertEquals(3 * Math.PI / 8, arm.pitch, 1e-6);
		m.loadPosedModel(pose);
		assertEquals(Math.PI / 4, arm.pitch, 1e-6);
		assertEquals(12, arm.pivotY, 1e-5);
		assertEquals(-2, arm.offsetX, 1e-5);
		// The same pose written as 45, 4.00 and 2: each value is read up to its delimiter.
		m.loadPosedModel(new ModelCPF(m, id("plain.cpf")));
		assertArrayEquals(new double[] {Math.PI / 4, 12, -2}, new double[] {arm.pitch, arm.pivotY, arm.offsetX}, 1e-5);
	}

	@Test
	void animatorGetsEntityAge() {
		ModelCMF m = load("m.tbl");
		// setAnimator takes a factory that builds the animator for the model; inside
		// setRotationAngles, getModel() hands that model back.
		m.setAnimator(model -> new CMFAnimator<Entity>(model) {
			@Override
			public void setRotationAngles(float swing, float amount, float age, float yaw, float pitch, float scale, Entity e) {
				getModel().getPartFromRig("arm").yaw = age + swing;
			}
		});
		Entity e = new Entity(null);
		e.age = 20;
		// With swing 0.5 and tick delta 0.25, the age passed is the entity's 20 without the delta,
		// so yaw becomes 20 + 0.5 = 20.5.
		m.animateModel(e, 0.5f, 0, 0.25f, 0, 0);
		assertEquals(20.5f, m.getPartByName("arm").yaw);
	}

	/** A zip of one entry per text, each byte shifted up by 7 as .cmf/.cpf files store it. */
	static InputStream shifted(String... texts) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try(ZipOutputStream zip = new ZipOutputStream(out)) {
			for(String text : texts) {
				// Entry names come from the text length so that the two entries differ;
				// ZipOutputStream rejects a repeated name.
				zip.putNextEntry(new ZipEntry(text.length() + ".cmf"));
				// write(int) stores only the low 8 bits of b + 7.
				for(byte b : text.getBytes(StandardCharsets.UTF_8)) zip.write(b + 7);
			}
		}
		return new ByteArrayInputStream(out.toByteArray());
	}

	@Test
	void cmfFieldsKeysLinesAndEntries() throws IOException {
		// Only the last entry is read; header keys are ignored, lines not starting with p skipped.
		ModelCMF m = new ModelCMF(shifted("w=8\nh=8\np;old;1,1,1;0.0,0.0,0.0;0.0,0.0,0.0;0.0,0.0,0.0;0,0;false;null\n",
				"tw=128\nth=64\nx;note\np;body;2,2,2;0.0,0.0,0.0;0.0,0.0,0.0;0.0,0.0,0.0;0,0;false;null\n"
				+ "p;leg;1,2,3;1.5,-2.0,0.25;0.5,1.0,-3.0;-45.0,30.0,180.0;4,5;true;body"), ModelCMF.ModelMarker.CMF);
		assertEquals(128, m.textureWidth);
		assertEquals(64, m.textureHeight);
		assertEquals(List.of("NONE", "body", "leg"), m.getParts().stream().map(p -> p.boxName).toList());
		BookwormModelRenderer leg = m.getPartByName("leg");
		assertSame(m.getPartByName("body"), leg.getParent());
		assertArrayEquals(new float[] {1.5f, -2, 0.25f}, new float[] {leg.pivotX, leg.pivotY, leg.pivotZ});
		assertArrayEquals(new double[] {-Math.PI / 4, Math.PI / 6, Math.PI}, new double[] {leg.pitch, leg.yaw, leg.roll}, 1e-6);
		Cuboid c = leg.cuboids.get(0);
		assertTrue(c.mirror);
		// The box starts at the offset 0.5, 1, -3 and extends by the size 1, 2, 3, giving 1.5, 3
		// and 0 as maxima.
		assertArrayEquals(new float[] {0.5f, 1.5f, 1, 3, -3, 0}, new float[] {c.minX, c.maxX, c.minY, c.maxY, c.minZ, c.maxZ});
		// In each side's vertex arrays, u and v sit at indices 3 and 4; their minimum over all
		// sides is the part's texture corner.
		float[][] vs = Arrays.stream(c.sides).flatMap(q -> Arrays.stream(q.vertices)).toArray(float[][]::new);
		// 4 and 5 pixels over the 128 by 64 texture named in the header.
		assertEquals(4 / 128.0, Arrays.stream(vs).mapToDouble(v -> v[3]).min().getAsDouble(), 1e-6);
		assertEquals(5 / 64.0, Arrays.stream(vs).mapToDouble(v -> v[4]).min().getAsDouble(), 1e-6);
	}

	@Test
	void poseLeavesUnlistedPartsAtDefaults() {
		ModelCMF m = load("m.tbl");
		ModelCPF pose = new ModelCPF(m, id("m.cpf"));
		BookwormModelRenderer body = m.getPartByName("body"), arm = m.getPartByName("arm");
		// Pitch is moved off its saved 0 so the test can see which calls touch body.
		body.pitch = 1;
		// Timer clamped to 0..1; only the named parts move.
		m.interpolateToPose(pose, -1f, List.of("arm"));
		assertEquals(Math.PI / 2, arm.pitch, 1e-6);
		m.interpolateToPose(pose, 3f, List.of("arm"));
		assertEquals(Math.PI / 4, arm.pitch, 1e-6);
		assertEquals(1, body.pitch);
		// body is not in the pose: it goes back to its saved default; arm again lands on the same pose.
		m.loadPosedModel(pose);
		assertEquals(Math.PI / 4, arm.pitch, 1e-6);
		assertEquals(0, body.pitch);
		// The pivot of 16 is body's saved value, restored by the same load.
		assertEquals(16, body.pivotX);
	}

	@Test
	void missingModelLoadsNoParts() {
		ModelCMF m = load("gone.tbl");
		// Only the placeholder part remains.
		assertEquals(1, m.getParts().size());
		assertTrue(m.renderedParts.isEmpty());
		BufferBuilder buf = new BufferBuilder();
		m.render(new MatrixStack(), buf, 0, 0, 1, 1, 1, 1);
		assertTrue(buf.vertices.isEmpty());
		// A load that throws (a rig read as a CMF model) clones to the same empty model.
		assertEquals(1, load("m.rig").clone().getParts().size());
	}
}
