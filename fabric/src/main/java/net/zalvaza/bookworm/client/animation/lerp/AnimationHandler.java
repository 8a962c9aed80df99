package net.zalvaza.bookworm.client.animation.lerp;

import com.google.common.collect.Lists;

import java.util.List;

import net.minecraft.entity.Entity;
import net.zalvaza.bookworm.client.animation.part.BookwormModelBase;

/**
 * Main Animation Handler; Controls timer and what frame is playing
 */
public class AnimationHandler {
	/** The current frame */
	private int frame;

	/** Progress through the current frame, from 0 to 1 */
	private float timer;

	/** Stores the list of animations... */
	private List<Animation> animations;

	/** Current animation being played */
	private Animation playing;

	/** Stopping animation after loop */
	private boolean stopping = false;
	
	/** Stop the animation at once instead of after the loop */
	public boolean abruptStopping = false;

	public List<Animation> getAnimations(){
		return this.animations;
	}
	
	public AnimationHandler() {
		this.animations = Lists.newArrayList();
	}

	/** Add an animation based on index */
	public void addAnimation(int index, Animation anim) {
		// Inserts at the index and shifts later animations up, so their indices change.
		this.animations.add(index, anim);
	}

	/** Is animation currently being played */
	public boolean isPlaying(int indexIn) {
		// Compares by identity; an index out of range throws.
		return this.playing == this.animations.get(indexIn);
	}

	public void play(int indexIn) {
		// Ignored while another animation is playing; use forcePlay to replace it.
		if(this.playing == null) this.playing = this.animations.get(indexIn);
	}

	/** play animation even if another is currently playing */
	public void forcePlay(int indexIn) {
		// Frame and timer are not reset, so the new animation continues from the current frame
		// index.
		this.playing = this.animations.get(indexIn);
	}

	/** Stops the animation at once if abruptStopping is set, otherwise after the loop completes */
	public void stopAnimation() {
		if(this.abruptStopping) this.playing = null;
		else this.stopping = true;
	}
	
	/** Get playing animation */
	public Animation getPlayingAnimation() {
		return this.playing;
	}

	/** 
	 * Update rotations for models with playing animation 
	 **/
	public void updateModel(BookwormModelBase model) {
		if(this.playing != null ) {
			// Interpolates only while a next frame exists; on the last frame of a non-looping
			// animation nothing is applied.
			if(this.frame + 1 < this.playing.getFrames()) {
				model.loadPosedModel(this.playing.models.get(this.frame), this.playing.playedParts);

				if(this.playing.returnToOriginalPose) {
					// Past 70% of a frame the target switches to the first frame; at timer 0.8 the
					// pose blends toward frame 0.
					if(this.timer > 0.7f) {
						 model.interpolateToPose(this.playing.models.get(0), this.timer, this.playing.playedParts);
					}
					else model.interpolateToPose(this.playing.models.get(this.frame+1), this.timer, this.playing.playedParts);
				}
				else model.interpolateToPose(this.playing.models.get(this.frame + 1), this.timer, this.playing.playedParts);
			}
			else if(this.playing.hasLoop) {// Have to lerp to default when loop ended
				// After a loop ends, the pose is snapped to frame 0 and then blended toward frame
				// 0 again.
				model.loadPosedModel(this.playing.models.get(0), this.playing.playedParts);
				model.interpolateToPose(this.playing.models.get(0), this.timer, this.playing.playedParts);
			}
		}
	}

	/** Handles the animation playing... */
	public void onEntityUpdate(Entity entity) {
		if(this.playing != null) {
			// With speed 0.1 the timer reaches 1.0 after about 10 updates, and then the next frame
			// starts.
			this.timer += this.playing.getSpeedForFrame(this.frame);

			if(this.timer >= 1.0F){
				this.frame++;
				// Any amount past 1.0 is dropped, not carried into the next frame.
				this.timer = 0.0F;
			}

			// With 4 models, a looping animation wraps after frame 2, while a non-looping one runs
			// to frame 4 and then clears.
			if((playing.hasLoop && frame >= playing.getFrames()-1) || frame >= playing.getFrames()) {
				this.frame = 0;
				if(!playing.hasLoop) playing = null;
				// A non-abrupt stop takes effect only here, at the end of a cycle.
				if(this.stopping) {
					this.playing = null;
					this.stopping = false;
				}
			}
		}
	}

	public int getFrame() {
		return this.frame;
	}

	public float getTime() {
		return this.timer;
	}
}
