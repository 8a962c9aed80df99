/*
 * Follows a keyframe animation from export to play: it is written to JSON, moved into a temporary
 * resource folder, loaded back by resource id and played on a ModelBiped one call at a time. The
 * tests check the pose after each call, the kept last pose, resetOnFinish, reset with and without
 * a model, empty frames and empty input. The last test checks BookwormModelBase's part lookup,
 * save and reset, and pose blending and comparison.
 */
package net.zalvaza.bookworm.client.animation;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.net.URL;

import net.minecraft.util.ResourceLocation;
import net.zalvaza.bookworm.BookwormMain;
import net.zalvaza.bookworm.client.AnimationUtil;
import net.zalvaza.bookworm.client.animation.keyframe.Frame;
import net.zalvaza.bookworm.client.animation.keyframe.Key;
import net.zalvaza.bookworm.client.animation.keyframe.KeyFrameAnimation;
import net.zalvaza.bookworm.client.gui.Host;
import net.zalvaza.bookworm.client.model.ModelBiped;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AnimationTest {
	static Key key(String part, float inc, float angleX, float angleY, float pointY, float offsetZ) {
		// Only the named values are set; every other numeric argument is zero.
		return new Key(part, inc, angleX, angleY, 0, 0, pointY, 0, 0, 0, offsetZ);
	}

	static Frame frame(Key... keys) {
		Frame frame = new Frame();
		for (Key key : keys)
			frame.addKey(key);
		return frame;
	}

	/** Exported, then read as a resource pack's assets/bookworm/animations/walk.json. */
	static KeyFrameAnimation throughAssets(KeyFrameAnimation animation, Path pack) throws Exception {
		Host.start();
		// Exporting the name WalkCycle writes this file in BookwormMain.export; a leftover is
		// deleted first so the file moved below is the one just written.
		File written = new File(BookwormMain.export, "walk cycle_animation.json");
		written.delete();
		AnimationUtil.exportAnimation("WalkCycle", animation);
		Path to = pack.resolve("assets/bookworm/animations/walk.json");
		Files.createDirectories(to.getParent());
		Files.move(written.toPath(), to);
		Thread thread = Thread.currentThread();
		ClassLoader game = thread.getContextClassLoader();
		// loadAnimation is expected to find assets through the thread's context class loader, so a
		// loader rooted at the temporary folder, with the game's loader as parent, makes walk.json
		// visible; finally puts the game's loader back.
		thread.setContextClassLoader(new URLClassLoader(new URL[] {pack.toUri().toURL()}, game));
		try {
			return AnimationUtil.loadAnimation(new ResourceLocation("bookworm", "animations/walk.json"));
		} finally {
			thread.setContextClassLoader(game);
		}
	}

	@Test
	void anExportedAnimationLoadsFromAssetsAndPlaysFrameAfterFrame(@TempDir Path pack) throws Exception {
		KeyFrameAnimation out = new KeyFrameAnimation();
		out.addFrame(frame(key("head", 0.5F, 1, 0, 0, 0), key("body", 1, 0, 0, 3, 0.5F)));
		out.addFrame(frame(key("head", 1, 0, 2, 0, 0)));
		KeyFrameAnimation in = throughAssets(out, pack);
		assertEquals(2, in.getFrames().get(0).getKeys().size());
		assertEquals(1, in.getFrames().get(1).getKeys().size());
		ModelBiped m = new ModelBiped();
		// The asserted values fit a step of increment times speed times target per call: the head,
		// increment 0.5, gets halfway to X 1, while the body's keys, increment 1, reach 3 and 0.5
		// at once.
		in.play(m, 1);
		assertArrayEquals(new float[] {0.5F, 0, 3, 0.5F}, new float[] {m.head.rotateAngleX, m.head.rotateAngleY, m.body.rotationPointY, m.body.offsetZ});
		in.play(m, 1);
		assertEquals(1, m.head.rotateAngleX);
		assertEquals(0, m.head.rotateAngleY);
		in.play(m, 1);
		in.play(m, 1);
		assertArrayEquals(new float[] {0, 2}, new float[] {m.head.rotateAngleX, m.head.rotateAngleY}); // the last pose is kept
		// With resetOnFinish set, the call after the end starts over from the saved pose, so the
		// values match those after the very first call.
		in.resetOnFinish(true);
		in.play(m, 1);
		assertArrayEquals(new float[] {0.5F, 0, 3}, new float[] {m.head.rotateAngleX, m.head.rotateAngleY, m.body.rotationPointY});
	}

	@Test
	void speedScalesTheStepEmptyFramesPassAndNothingBreaksOnEmptyInput(@TempDir Path pack) throws Exception {
		ModelBiped m = new ModelBiped();
		KeyFrameAnimation out = new KeyFrameAnimation();
		out.addFrame(frame());
		out.addFrame(frame(key("rightArm", 0.25F, 2, 0, 0, 0)));
		KeyFrameAnimation a = throughAssets(out, pack); // the frame after the empty one is read back too
		a.play(m, 2);
		assertEquals(0, m.rightArm.rotateAngleX); // the empty frame took the tick
		a.play(m, 2);
		assertEquals(1, m.rightArm.rotateAngleX);
		// reset(null) leaves the model alone; reset(m) puts back its saved pose.
		a.reset(null);
		assertEquals(1, m.rightArm.rotateAngleX);
		a.reset(m);
		assertEquals(0, m.rightArm.rotateAngleX);
		// An empty animation must play without error, and a missing resource loads as an animation
		// with no frames.
		KeyFrameAnimation none = new KeyFrameAnimation();
		none.resetOnFinish(true);
		none.play(m, 1);
		assertTrue(AnimationUtil.loadAnimation(new ResourceLocation("bookworm", "animations/none.json")).getFrames().isEmpty());
	}

	@Test
	void modelBaseFindsPartsSavesResetsAndReachesPoses() {
		ModelBiped a = new ModelBiped(), b = new ModelBiped();
		assertSame(a.leftArm, a.getPartByName("leftArm"));
		assertNull(a.getPartByName("tail"));
		a.head.rotateAngleX = 1;
		a.head.offsetY = 2;
		a.reset();
		assertArrayEquals(new float[] {0, 0, -5}, new float[] {a.head.rotateAngleX, a.head.offsetY, a.rightArm.rotationPointX});
		a.head.rotateAngleX = 1;
		a.save();
		a.head.rotateAngleX = 3;
		a.reset();
		assertEquals(1, a.head.rotateAngleX);
		b.head.rotateAngleX = 2;
		b.body.offsetZ = 1;
		// Blending halfway from a toward b: head X goes from 1 to 1.5 and body offset Z from 0 to
		// 0.5.
		a.interpolateToPose(b, 0.5F);
		assertArrayEquals(new float[] {1.5F, 0.5F}, new float[] {a.head.rotateAngleX, a.body.offsetZ});
		assertFalse(a.isPoseLoaded(b));
		// The largest difference left is 0.5, so a tolerance of 0.5 passes and 0.4 fails; the
		// bound is inclusive.
		assertTrue(a.isPoseRoughlyLoaded(b, 0.5F));
		assertFalse(a.isPoseRoughlyLoaded(b, 0.4F));
		a.interpolateToPose(b, 1);
		assertTrue(a.isPoseLoaded(b));
		b.head.rotateAngleY = 1;
		b.head.rotationPointZ = 4;
		b.head.offsetX = 9;
		// loadPosedModel copies rotation and rotation point but leaves the offset at 0.
		a.loadPosedModel(b);
		assertArrayEquals(new float[] {1, 4, 0}, new float[] {a.head.rotateAngleY, a.head.rotationPointZ, a.head.offsetX});
	}
}
