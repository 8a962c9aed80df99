package net.zalvaza.bookworm.client.animation.part;

import net.minecraft.client.model.ModelRenderer;

/**
 * A box of a BookwormModelBase, known by its box name (keys and getPartByName find it by that
 * name). save() keeps its rotation angles, rotation point and offsets, and load() puts them back.
 */
public class BookwormModelRenderer extends ModelRenderer {

	private float savedRotateAngleX;
	private float savedRotateAngleY;
	private float savedRotateAngleZ;
	private float savedRotationPointX;
	private float savedRotationPointY;
	private float savedRotationPointZ;
	private float savedOffsetX;
	private float savedOffsetY;
	private float savedOffsetZ;

	public BookwormModelRenderer(BookwormModelBase model, String boxName, int textureOffsetX, int textureOffsetY) {
		super(model, boxName);
		this.setTextureOffset(textureOffsetX, textureOffsetY);
	}

	public void save() {
		savedRotateAngleX = rotateAngleX;
		savedRotateAngleY = rotateAngleY;
		savedRotateAngleZ = rotateAngleZ;
		savedRotationPointX = rotationPointX;
		savedRotationPointY = rotationPointY;
		savedRotationPointZ = rotationPointZ;
		savedOffsetX = offsetX;
		savedOffsetY = offsetY;
		savedOffsetZ = offsetZ;
	}

	/**
	 * Before any save() the saved values are all 0.
	 */
	public void load() {
		rotateAngleX = savedRotateAngleX;
		rotateAngleY = savedRotateAngleY;
		rotateAngleZ = savedRotateAngleZ;
		rotationPointX = savedRotationPointX;
		rotationPointY = savedRotationPointY;
		rotationPointZ = savedRotationPointZ;
		offsetX = savedOffsetX;
		offsetY = savedOffsetY;
		offsetZ = savedOffsetZ;
	}
}
