package net.zalvaza.bookworm.client.animation;

/**
 * The kinds of movement an Animation or PlayedAnimation gives its part, named after
 * BookwormModelBase's legacy walk, flap and swing.
 */
public enum AnimationType {
	WALK,
	FLAP,
	SWING;
}
