// Stand-in for Minecraft 1.12 / Forge (host): only what Bookworm calls.
package net.minecraft.entity;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundEvent;
import net.minecraft.world.World;

public abstract class EntityLiving extends EntityLivingBase {
	public EntityLiving(World worldIn) {
		super(worldIn);
	}

	/**
	 * Unlike the game, this skips lead and leash handling before processInteract.
	 */
	@Override
	public boolean processInitialInteract(EntityPlayer player, EnumHand hand) {
		return processInteract(player, hand);
	}

	protected boolean processInteract(EntityPlayer player, EnumHand hand) {
		return false;
	}

	protected SoundEvent getAmbientSound() {
		return null;
	}
}
