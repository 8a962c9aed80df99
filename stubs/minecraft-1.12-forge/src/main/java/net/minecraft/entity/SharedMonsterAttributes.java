// Stand-in for Minecraft 1.12 / Forge (host): only what Bookworm calls.
package net.minecraft.entity;

import net.minecraft.entity.ai.attributes.IAttribute;

public class SharedMonsterAttributes {
	public static final IAttribute MAX_HEALTH = attribute("generic.maxHealth", 20.0D);
	public static final IAttribute MOVEMENT_SPEED = attribute("generic.movementSpeed", 0.7D);

	private static IAttribute attribute(String name, double defaultValue) {
		// These are plain attributes with no range clamping, unlike the game's.
		return new IAttribute() {
			@Override
			public String getName() {
				return name;
			}

			@Override
			public double getDefaultValue() {
				return defaultValue;
			}
		};
	}
}
