package net.zalvaza.bookworm.client.animation.lerp;

import java.util.ArrayList;
import java.util.List;

import net.zalvaza.bookworm.client.animation.part.BookwormModelBase;

public class Animation {
	/** If true, the model blends back toward the first frame late in each frame */
	public boolean returnToOriginalPose = false;

	/** List of models; Each model represents a frame... */
	public List<BookwormModelBase> models = new ArrayList<BookwormModelBase>();

	/** List with each part that will be animated; an empty list will allow every part to be affected */
	public List<String> playedParts = new ArrayList<String>();

	public float speed = 0.1F;
	/**
	 * Every frame uses the same speed; a subclass can override this to vary speed by frame index.
	 */
	public float getSpeedForFrame(int frame) {
		return this.speed;
	}

	/** Should this animation repeat */
	public boolean hasLoop = false;
	
	/**
	 * Keeps the given list itself, so later changes to that list change this animation.
	 */
	public Animation(List<BookwormModelBase> models) {
		this.models = models;
	}
	
	public Animation(BookwormModelBase... models) {
		for(BookwormModelBase model : models) {
			this.models.add(model);
		}
	}
	
	/**
	 * Frame count equals model count. A single-model animation never interpolates, since
	 * updateModel needs a frame + 1.
	 */
	public int getFrames() {
		return models.size();
	}
}
