// Stand-in for Minecraft 1.12 / Forge (host): only what Bookworm calls.
package net.minecraft.entity.passive;

import net.minecraft.entity.EntityAgeable;
import net.minecraft.world.World;

public abstract class EntityAnimal extends EntityAgeable {
	public EntityAnimal(World worldIn) {
		super(worldIn);
	}
}
