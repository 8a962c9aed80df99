package net.zalvaza.bookworm.client.animation.part;

import net.minecraft.client.model.ModelRenderer;

/**
 * A box of an AdvancedModelBase, holding its default pose: the rotation angles and rotation point
 * it had when the model last called updateDefaultPose.
 */
public class AdvancedModelRenderer extends ModelRenderer {

	public float defaultRotationX;
	public float defaultRotationY;
	public float defaultRotationZ;
	public float defaultPositionX;
	public float defaultPositionY;
	public float defaultPositionZ;

	public AdvancedModelRenderer(AdvancedModelBase model, int textureOffsetX, int textureOffsetY) {
		super(model, textureOffsetX, textureOffsetY);
	}

	public void updateDefaultPose() {
		defaultRotationX = rotateAngleX;
		defaultRotationY = rotateAngleY;
		defaultRotationZ = rotateAngleZ;
		defaultPositionX = rotationPointX;
		defaultPositionY = rotationPointY;
		defaultPositionZ = rotationPointZ;
	}
}
