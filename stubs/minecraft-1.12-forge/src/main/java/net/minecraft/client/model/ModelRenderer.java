// Stand-in for Minecraft 1.12 / Forge (host): only what Bookworm calls.
package net.minecraft.client.model;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;

/**
 * A part of a model: boxes around a rotation point, turned by its rotation angles (radians, Z then
 * Y then X), moved by its offsets, with child parts placed relative to it.
 */
public class ModelRenderer {
	public final String boxName;
	public float textureWidth;
	public float textureHeight;
	private int textureOffsetX;
	private int textureOffsetY;
	public float rotationPointX, rotationPointY, rotationPointZ;
	public float rotateAngleX, rotateAngleY, rotateAngleZ;
	public float offsetX, offsetY, offsetZ;
	public boolean showModel = true;
	public boolean isHidden;
	public List<ModelBox> cubeList = new ArrayList<>();
	public List<ModelRenderer> childModels;

	public ModelRenderer(ModelBase model, String boxName) {
		this.boxName = boxName;
		this.textureWidth = model.textureWidth;
		this.textureHeight = model.textureHeight;
		model.boxList.add(this);
	}

	public ModelRenderer(ModelBase model) {
		this(model, null);
	}

	public ModelRenderer(ModelBase model, int textureOffsetX, int textureOffsetY) {
		this(model);
		setTextureOffset(textureOffsetX, textureOffsetY);
	}

	public ModelRenderer setTextureOffset(int x, int y) {
		textureOffsetX = x;
		textureOffsetY = y;
		return this;
	}

	public void addChild(ModelRenderer child) {
		if (childModels == null) {
			childModels = new ArrayList<>();
		}
		childModels.add(child);
	}

	public ModelRenderer addBox(float x, float y, float z, int width, int height, int depth) {
		return addBox(x, y, z, width, height, depth, 0.0F);
	}

	/** A box from (x, y, z), width by height by depth, grown by delta each way, textured from the texture offset. */
	public ModelRenderer addBox(float x, float y, float z, int width, int height, int depth, float delta) {
		cubeList.add(new ModelBox(this, textureOffsetX, textureOffsetY, x, y, z, width, height, depth, delta));
		return this;
	}

	public void setRotationPoint(float x, float y, float z) {
		rotationPointX = x;
		rotationPointY = y;
		rotationPointZ = z;
	}

	/** Draws the boxes and then the children, each point scaled by scale (1/16 for a block). */
	public void render(float scale) {
		if (isHidden || !showModel) {
			return;
		}
		GlStateManager.pushMatrix();
		GlStateManager.translate(offsetX, offsetY, offsetZ);
		GlStateManager.translate(rotationPointX * scale, rotationPointY * scale, rotationPointZ * scale);
		GlStateManager.rotate((float) Math.toDegrees(rotateAngleZ), 0.0F, 0.0F, 1.0F);
		GlStateManager.rotate((float) Math.toDegrees(rotateAngleY), 0.0F, 1.0F, 0.0F);
		GlStateManager.rotate((float) Math.toDegrees(rotateAngleX), 1.0F, 0.0F, 0.0F);
		for (ModelBox box : cubeList) {
			box.render(Tessellator.getInstance().getBuffer(), scale);
		}
		if (childModels != null) {
			for (ModelRenderer child : childModels) {
				child.render(scale);
			}
		}
		GlStateManager.popMatrix();
	}
}
