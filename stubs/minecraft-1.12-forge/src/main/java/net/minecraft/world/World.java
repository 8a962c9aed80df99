// Stand-in for Minecraft 1.12 / Forge (host): only what Bookworm calls.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.init.Blocks;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;

/** A world on one side (isRemote: the client's), holding its entities and the blocks set in it; the rest is air. */
public class World {
	public final boolean isRemote;
	public final List<Entity> loadedEntityList = new ArrayList<>();
	public final Random rand = new Random();
	private final Map<BlockPos, IBlockState> blocks = new HashMap<>();

	public World(boolean isRemote) {
		this.isRemote = isRemote;
	}

	public boolean spawnEntity(Entity entity) {
		entity.world = this;
		return loadedEntityList.add(entity);
	}

	public void removeEntity(Entity entity) {
		loadedEntityList.remove(entity);
	}

	public Entity getEntityByID(int id) {
		for (Entity entity : loadedEntityList) {
			if (entity.getEntityId() == id) {
				return entity;
			}
		}
		return null;
	}

	/** The entities whose box overlaps the given one, in list order, without the one excluded. */
	public List<Entity> getEntitiesWithinAABBExcludingEntity(Entity excluded, AxisAlignedBB box) {
		List<Entity> found = new ArrayList<>();
		for (Entity entity : loadedEntityList) {
			if (entity != excluded && entity.getEntityBoundingBox().intersects(box)) {
				found.add(entity);
			}
		}
		return found;
	}

	public IBlockState getBlockState(BlockPos pos) {
		return blocks.getOrDefault(pos, Blocks.AIR.getDefaultState());
	}

	public boolean setBlockState(BlockPos pos, IBlockState state) {
		blocks.put(pos, state);
		return true;
	}

	/** One tick of every entity (a living entity's tick runs its onLivingUpdate). */
	public void updateEntities() {
		for (Entity entity : new ArrayList<>(loadedEntityList)) {
			entity.onUpdate();
		}
	}
}
