/*
 * Abstract base that keeps the model passed at construction and offers a per-entity rotation hook
 * that does nothing by default.
 */
package net.zalvaza.bookworm.client.model;

import net.minecraft.entity.Entity;

/**
 * <h3>Light CMFAnimator</h3>
 */
public abstract class CMFAnimator<T extends Entity> {
	ModelCMF MODEL;
	
	public CMFAnimator(ModelCMF modelIn) {
		this.MODEL = modelIn;
	}
	
	protected ModelCMF getModel() { return this.MODEL; }
	
    /**
     * Empty by default; subclasses override it to pose the held model.
     */
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor, T entityIn) {}
}
