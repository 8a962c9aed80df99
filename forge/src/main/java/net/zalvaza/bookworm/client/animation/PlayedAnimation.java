/*
 * Holds the same animation settings as Animation, but only for an AdvancedModelRenderer target.
 * Every field, the target included, can be replaced through its setter.
 */
package net.zalvaza.bookworm.client.animation;

import net.zalvaza.bookworm.client.animation.part.AdvancedModelRenderer;

public class PlayedAnimation {
	
	private AdvancedModelRenderer part;
	private float speed;
	private float degree;
	private boolean invert;
	private float timeOffset;
	private float weight;
	private AnimationType type;
	
	/**
	 * Stores each argument as given, with no checks, so a null part or type is kept.
	 */
	public PlayedAnimation(AnimationType type, AdvancedModelRenderer part, float speed, float degree, boolean invert, float timeOffset, float weight) {
		this.part = part;
		this.speed = speed;
		this.degree = degree;
		this.invert = invert;
		this.timeOffset = timeOffset;
		this.weight = weight;
		this.type = type;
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
	
	public void setPart(AdvancedModelRenderer part) {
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
	
	public AdvancedModelRenderer getPart() {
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
