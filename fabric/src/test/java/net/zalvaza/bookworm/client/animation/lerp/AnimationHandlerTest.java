/*
 * Exercises AnimationHandler with three-frame animations whose frames pitch "arm" and "leg",
 * advancing it through onEntityUpdate ticks and checking frame, timer and the pitch written by
 * updateModel. The first test covers play priority, the end of a one-shot animation, looping with
 * a deferred stop, forcePlay and abrupt stopping; the second covers per-frame speed,
 * returnToOriginalPose and playedParts.
 */
package net.zalvaza.bookworm.client.animation.lerp;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.minecraft.entity.Entity;
import net.zalvaza.bookworm.client.animation.part.BookwormModelBase;
import net.zalvaza.bookworm.client.animation.part.BookwormModelRenderer;

public class AnimationHandlerTest {

	/** A frame whose arm and leg are both pitched to the value. */
	static BookwormModelBase frame(float pitch) {
		BookwormModelBase m = new BookwormModelBase();
		// The renderers are not kept here; the assertions later reach them by name through
		// getPartByName.
		new BookwormModelRenderer(m, 0, 0, "arm").pitch = pitch;
		new BookwormModelRenderer(m, 0, 0, "leg").pitch = pitch;
		return m;
	}

	static void tick(AnimationHandler h, int times) {
		for(int i = 0; i < times; i++) h.onEntityUpdate(new Entity(null));
	}

	static float pitch(BookwormModelBase m, String part) {
		return m.getPartByName(part).pitch;
	}

	@Test
	void playsStopsAndPosesFrames() {
		AnimationHandler h = new AnimationHandler();
		// Both animations have three frames, so frame 2 is the last one.
		Animation once = new Animation(frame(0), frame(1), frame(2)), loop = new Animation(frame(0), frame(4), frame(8));
		once.speed = loop.speed = 0.5f;
		loop.hasLoop = true;
		h.addAnimation(0, once);
		h.addAnimation(1, loop);
		BookwormModelBase model = frame(9);

		h.play(0);
		h.play(1); // ignored while 0 plays
		assertTrue(h.isPlaying(0));
		tick(h, 3);
		// At speed 0.5, three ticks advance 1.5 frames, which gives frame 1 and time 0.5.
		assertEquals(1, h.getFrame());
		assertEquals(0.5f, h.getTime());
		h.updateModel(model);
		// Halfway from frame 1 (pitch 1) to frame 2 (pitch 2) gives 1.5.
		assertEquals(1.5f, pitch(model, "arm"), 1e-6);
		tick(h, 2); // last frame: no next frame, nothing applied
		h.updateModel(model);
		assertEquals(1.5f, pitch(model, "arm"), 1e-6);
		assertTrue(h.isPlaying(0));
		tick(h, 1);
		assertNull(h.getPlayingAnimation());
		assertEquals(0, h.getFrame());

		h.play(1);
		// Four ticks at 0.5 cover two frames and reach frame 2, which wraps to 0.
		tick(h, 4); // wraps on reaching its last frame
		assertEquals(0, h.getFrame());
		assertTrue(h.isPlaying(1));
		h.stopAnimation(); // takes effect at the end of the loop
		tick(h, 3);
		assertTrue(h.isPlaying(1));
		tick(h, 1);
		assertNull(h.getPlayingAnimation());

		h.play(1);
		h.forcePlay(0);
		assertTrue(h.isPlaying(0));
		h.abruptStopping = true;
		h.stopAnimation();
		assertNull(h.getPlayingAnimation());
	}

	@Test
	void speedPerFrameReturnToOriginalAndPlayedParts() {
		Animation a = new Animation(frame(0), frame(1), frame(2)) {
			@Override
			public float getSpeedForFrame(int frame) {
				return frame == 0 ? 0.5f : 0.2f;
			}
		};
		a.returnToOriginalPose = true;
		a.playedParts.add("arm");
		AnimationHandler h = new AnimationHandler();
		h.addAnimation(0, a);
		BookwormModelBase model = frame(9);
		h.play(0);
		tick(h, 4);
		// Two ticks at 0.5 reach frame 1 with time 0, and two at 0.2 leave time 0.4, so the pitch
		// is 1 + 0.4 = 1.4.
		assertEquals(1, h.getFrame()); // two ticks at 0.5, two at 0.2
		h.updateModel(model);
		assertEquals(1.4f, pitch(model, "arm"), 1e-6);
		tick(h, 2); // timer 0.8: past 0.7 it blends toward frame 0
		h.updateModel(model);
		assertEquals(0.2f, pitch(model, "arm"), 1e-6);
		// "leg" is not in playedParts, so it keeps the model's own pitch of 9.
		assertEquals(9, pitch(model, "leg"));
	}
}
