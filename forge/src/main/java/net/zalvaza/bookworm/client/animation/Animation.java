/*
 * Holds the settings of one animation on a model target: its type, speed, degree, invert flag,
 * time offset and weight. Each constructor sets only one target, so either part or modelRenderer
 * is null, depending on which constructor was used.
 */
package net.zalvaza.bookworm.client.animation;

import net.zalvaza.bookworm.client.animation.part.AdvancedModelRenderer;

public class Animation {
	
	private ModelPart part;
	/**
	 * Set only by the AdvancedModelRenderer constructor, with no setter, so it stays null when the
	 * ModelPart constructor is used.
	 */
	private AdvancedModelRenderer modelRenderer;
	private float speed;
	private float degree;
	private boolean invert;
	private float timeOffset;
	private float weight;
	private AnimationType type;
	
	/**
	 * Targets a ModelPart and leaves modelRenderer null; setPart can replace the part later.
	 */
	public Animation(AnimationType type, ModelPart part, float speed, float degree, boolean invert, float timeOffset, float weight) {
		this.part = part;
		this.speed = speed;
		this.degree = degree;
		this.invert = invert;
		this.timeOffset = timeOffset;
		this.weight = weight;
		this.type = type;
	}
	
	public Animation(AnimationType type, AdvancedModelRenderer part, float speed, float degree, boolean invert, float timeOffset, float weight) {
		this.modelRenderer = part;
		this.speed = speed;
		this.degree = degree;
		this.invert = invert;
		this.timeOffset = timeOffset;
		this.weight = weight;
		this.type = type;
	}
	
	public AdvancedModelRenderer getModelRenderer() {
		return modelRenderer;
	}
	
	public boolean isInvert() {
		return invert;
	}
	
	public void setInvert(boolean invert) {
		this.invert = invert;
	}
	
	public AnimationType getType() {
		return type;
	}
	
	public void setType(AnimationType type) {
		this.type = type;
	}
	
	public void setPart(ModelPart part) {
		this.part = part;
	}
	
	public void setSpeed(float speed) {
		this.speed = speed;
	}
	
	public void setDegree(float degree) {
		this.degree = degree;
	}
	
	public void setTimeOffset(float timeOffset) {
		this.timeOffset = timeOffset;
	}
	
	public void setWeight(float weight) {
		this.weight = weight;
	}
	
	/**
	 * Returns the same field as getType.
	 */
	public AnimationType getAnimationType() {
		return type;
	}
	
	public ModelPart getPart() {
		return part;
	}
	
	public float getSpeed() {
		return speed;
	}
	
	public float getDegree() {
		return degree;
	}
	
	public float getTimeOffset() {
		return timeOffset;
	}
	
	public float getWeight() {
		return weight;
	}
}
