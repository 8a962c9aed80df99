// Stand-in for Minecraft 1.12 / Forge (host): only what Bookworm calls.
package net.minecraft.entity;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

public abstract class Entity {
	private static int nextEntityID;

	private int entityId = nextEntityID++;
	public World world;
	public double posX, posY, posZ;
	public double prevPosX, prevPosY, prevPosZ;
	public float width = 0.6F;
	public float height = 1.8F;
	private String customName = "";
	private NBTTagCompound customEntityData;

	public Entity(World worldIn) {
		this.world = worldIn;
	}

	public int getEntityId() {
		return entityId;
	}

	public void setEntityId(int id) {
		entityId = id;
	}

	protected void setSize(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public void setPosition(double x, double y, double z) {
		posX = x;
		posY = y;
		posZ = z;
	}

	/** Width wide and deep around the position, height tall from it. */
	public AxisAlignedBB getEntityBoundingBox() {
		return new AxisAlignedBB(posX - width / 2, posY, posZ - width / 2, posX + width / 2, posY + height, posZ + width / 2);
	}

	public double getDistanceSq(double x, double y, double z) {
		return (posX - x) * (posX - x) + (posY - y) * (posY - y) + (posZ - z) * (posZ - z);
	}

	public float getEyeHeight() {
		return height * 0.85F;
	}

	/** The custom name, or else the entity's class name (the stand-in has no language files). */
	public String getName() {
		return hasCustomName() ? customName : getClass().getSimpleName();
	}

	public void setCustomNameTag(String name) {
		customName = name;
	}

	public boolean hasCustomName() {
		return !customName.isEmpty();
	}

	/** Forge's custom data of this entity, saved under "ForgeData". */
	public NBTTagCompound getEntityData() {
		if (customEntityData == null) {
			customEntityData = new NBTTagCompound();
		}
		return customEntityData;
	}

	public NBTTagCompound writeToNBT(NBTTagCompound compound) {
		if (customEntityData != null) {
			compound.setTag("ForgeData", customEntityData.copy());
		}
		writeEntityToNBT(compound);
		return compound;
	}

	public void readFromNBT(NBTTagCompound compound) {
		if (compound.hasKey("ForgeData")) {
			customEntityData = compound.getCompoundTag("ForgeData").copy();
		}
		readEntityFromNBT(compound);
	}

	protected abstract void readEntityFromNBT(NBTTagCompound compound);

	protected abstract void writeEntityToNBT(NBTTagCompound compound);

	/** One tick of this entity; the world calls it for each of its entities. */
	public void onUpdate() {
		prevPosX = posX;
		prevPosY = posY;
		prevPosZ = posZ;
	}

	/** A player's right-click on this entity; true when it did something. */
	public boolean processInitialInteract(EntityPlayer player, EnumHand hand) {
		return false;
	}

	/** Drops the stack into the world at this entity, offsetY above it. */
	public EntityItem entityDropItem(ItemStack stack, float offsetY) {
		if (stack.isEmpty()) {
			return null;
		}
		EntityItem item = new EntityItem(world, posX, posY + offsetY, posZ, stack);
		world.spawnEntity(item);
		return item;
	}

	public void sendMessage(ITextComponent component) {
	}
}
