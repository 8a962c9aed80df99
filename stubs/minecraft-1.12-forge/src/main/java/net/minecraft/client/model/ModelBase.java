// Stand-in for Minecraft 1.12 / Forge (host): only what Bookworm calls.
package net.minecraft.client.model;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.Entity;

/** A model: its boxes (every ModelRenderer made for it joins boxList) on a texture of the given size. */
public abstract class ModelBase {
	public List<ModelRenderer> boxList = new ArrayList<>();
	public int textureWidth = 64;
	public int textureHeight = 32;

	/** Draws the model; a model renders its root boxes here (the base draws nothing). */
	public void render(Entity entityIn, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch,
			float scale) {
	}

	/** Poses the model for this frame (the base leaves it as it is). */
	public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch,
			float scaleFactor, Entity entityIn) {
	}

	/** Copies the rotation angles and rotation point (not the offsets) of source to dest. */
	public static void copyModelAngles(ModelRenderer source, ModelRenderer dest) {
		dest.rotateAngleX = source.rotateAngleX;
		dest.rotateAngleY = source.rotateAngleY;
		dest.rotateAngleZ = source.rotateAngleZ;
		dest.rotationPointX = source.rotationPointX;
		dest.rotationPointY = source.rotationPointY;
		dest.rotationPointZ = source.rotationPointZ;
	}
}
