/*
 * Checks that Animation and PlayedAnimation hand back each constructor argument through their
 * getters; of() flattens one into a list in getter order, so a single assertEquals compares every
 * setting.
 */
package net.zalvaza.bookworm.client.animation;

import static net.zalvaza.bookworm.client.animation.AnimationType.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.List;

import net.zalvaza.bookworm.client.model.ModelGoblin;
import org.junit.jupiter.api.Test;

class AnimationSettingsTest {
	static List<Object> of(Animation a) {
		return Arrays.asList(a.getType(), a.getAnimationType(), a.getPart(), a.getModelRenderer(), a.getSpeed(), a.getDegree(), a.isInvert(), a.getTimeOffset(), a.getWeight());
	}

	static List<Object> of(PlayedAnimation a) {
		return Arrays.asList(a.getType(), a.getAnimationType(), a.getPart(), a.getSpeed(), a.getDegree(), a.isInvert(), a.getTimeOffset(), a.getWeight());
	}

	@Test
	void targetTypeAndSettingsHeld() {
		ModelGoblin goblin = new ModelGoblin();
		ModelPart nose = new ModelPart("nose", goblin.nose);
		Animation byPart = new Animation(FLAP, nose, 1.5F, 0.4F, true, 2F, 0.8F);
		Animation byRenderer = new Animation(SWING, goblin.arm1, 0.5F, 0.2F, false, 1F, 0.3F);
		PlayedAnimation played = new PlayedAnimation(WALK, goblin.leg1, 2F, 0.6F, true, 3F, 0.9F);
		// An Animation built on a ModelPart reports a null renderer and one built on a renderer a
		// null part, and getType and getAnimationType both give the type passed in.
		assertEquals(Arrays.asList(FLAP, FLAP, nose, null, 1.5F, 0.4F, true, 2F, 0.8F), of(byPart));
		assertEquals(Arrays.asList(SWING, SWING, null, goblin.arm1, 0.5F, 0.2F, false, 1F, 0.3F), of(byRenderer));
		// PlayedAnimation has no renderer getter; its getPart returns the renderer it was built
		// with.
		assertEquals(Arrays.asList(WALK, WALK, goblin.leg1, 2F, 0.6F, true, 3F, 0.9F), of(played));
	}
}
