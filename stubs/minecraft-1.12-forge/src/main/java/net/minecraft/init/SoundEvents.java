// Stand-in for Minecraft 1.12 / Forge (host): only what Bookworm calls.
package net.minecraft.init;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;

public class SoundEvents {
	/**
	 * Built directly here, not looked up in the sound registry as the game does.
	 */
	public static final SoundEvent ENTITY_VILLAGER_AMBIENT = new SoundEvent(new ResourceLocation("entity.villager.ambient"));
	public static final SoundEvent ENTITY_VILLAGER_HURT = new SoundEvent(new ResourceLocation("entity.villager.hurt"));
	public static final SoundEvent ENTITY_VILLAGER_DEATH = new SoundEvent(new ResourceLocation("entity.villager.death"));
}
