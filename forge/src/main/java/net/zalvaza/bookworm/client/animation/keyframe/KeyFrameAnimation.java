package net.zalvaza.bookworm.client.animation.keyframe;

import java.util.ArrayList;
import java.util.List;

import net.zalvaza.bookworm.client.animation.part.BookwormModelBase;

/**
 * Frames played one after the other on a model. Each tick the current frame's keys move their
 * parts toward their values; when every key of the frame has reached its values (its timer is at
 * 1), the next frame starts.
 */
public class KeyFrameAnimation {

	private final List<Frame> frames = new ArrayList<Frame>();
	private int currentFrame = 0;
	private boolean resetOnFinish = false;

	/**
	 * The animation's own list, in playing order.
	 */
	public List<Frame> getFrames() {
		return frames;
	}

	public void addFrame(Frame frame) {
		frames.add(frame);
	}

	public void removeFrame(Frame frame) {
		frames.remove(frame);
	}

	/**
	 * With true, an animation that has played its last frame resets the model and starts over on
	 * its next tick; with false it stops there and the model keeps the last pose.
	 */
	public void resetOnFinish(boolean reset) {
		this.resetOnFinish = reset;
	}

	/**
	 * One tick on the model: every key of the current frame moves its parts, speed scaling the
	 * key's step. A frame without keys is done at once.
	 */
	public void play(BookwormModelBase model, float speed) {
		if (currentFrame >= frames.size()) {
			if (!resetOnFinish || frames.isEmpty()) {
				return;
			}
			reset(model);
		}
		Frame frame = frames.get(currentFrame);
		boolean done = true;
		for (Key key : frame.getKeys()) {
			key.setProvider(model);
			key.play(speed);
			if (key.getTime() < 1.0F) {
				done = false;
			}
		}
		if (done) {
			for (Key key : frame.getKeys()) {
				key.reset();
			}
			currentFrame++;
		}
	}

	/**
	 * Back to the first frame with every key's timer at 0. The model, when one is given, goes back
	 * to its saved pose; null leaves the pose alone.
	 */
	public void reset(BookwormModelBase model) {
		currentFrame = 0;
		for (Frame frame : frames) {
			for (Key key : frame.getKeys()) {
				key.reset();
			}
		}
		if (model != null) {
			model.reset();
		}
	}
}
