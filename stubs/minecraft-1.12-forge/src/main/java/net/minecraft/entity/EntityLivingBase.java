// Stand-in for Minecraft 1.12 / Forge (host): only what Bookworm calls.
package net.minecraft.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.SoundEvent;
import net.minecraft.world.World;

public abstract class EntityLivingBase extends Entity {
	private final Map<IAttribute, IAttributeInstance> attributes = new HashMap<>();
	public float renderYawOffset;
	public float prevRenderYawOffset;

	public EntityLivingBase(World worldIn) {
		super(worldIn);
		applyEntityAttributes();
	}

	/** Registers this entity's attributes; subclasses add theirs or change base values after super. */
	protected void applyEntityAttributes() {
		// Only these two, where the game also registers knockback resistance, armor and armor
		// toughness.
		registerAttribute(SharedMonsterAttributes.MAX_HEALTH);
		registerAttribute(SharedMonsterAttributes.MOVEMENT_SPEED);
	}

	private void registerAttribute(IAttribute attribute) {
		attributes.put(attribute, new IAttributeInstance() {
			private double base = attribute.getDefaultValue();

			@Override
			public IAttribute getAttribute() {
				return attribute;
			}

			@Override
			public double getBaseValue() {
				return base;
			}

			@Override
			public void setBaseValue(double value) {
				base = value;
			}

			@Override
			public double getAttributeValue() {
				return base;
			}
		});
	}

	public IAttributeInstance getEntityAttribute(IAttribute attribute) {
		return attributes.get(attribute);
	}

	@Override
	public void onUpdate() {
		super.onUpdate();
		prevRenderYawOffset = renderYawOffset;
		onLivingUpdate();
	}

	/** The living part of a tick (movement and AI in the game; nothing in the stand-in). */
	public void onLivingUpdate() {
	}

	@Override
	public void readEntityFromNBT(NBTTagCompound compound) {
	}

	@Override
	public void writeEntityToNBT(NBTTagCompound compound) {
	}

	/**
	 * The game gives a generic hurt or death sound; this stub gives null for both.
	 */
	protected SoundEvent getHurtSound(DamageSource damageSource) {
		return null;
	}

	protected SoundEvent getDeathSound() {
		return null;
	}

	protected float getSoundVolume() {
		return 1.0F;
	}
}
