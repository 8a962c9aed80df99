package net.zalvaza.bookworm.client.model;

import net.minecraft.entity.Entity;
import net.zalvaza.bookworm.client.animation.part.BookwormModelBase;
import net.zalvaza.bookworm.client.animation.part.BookwormModelRenderer;

/**
 * The game's biped shape on a 64x32 skin: head, body, two arms and two legs, each a
 * BookwormModelRenderer named after its field. It stands upright with its feet 24 units below the
 * neck, and that pose is saved, so reset() brings it back.
 */
public class ModelBiped extends BookwormModelBase {

	public BookwormModelRenderer head;
	public BookwormModelRenderer body;
	public BookwormModelRenderer rightArm;
	public BookwormModelRenderer leftArm;
	public BookwormModelRenderer rightLeg;
	public BookwormModelRenderer leftLeg;

	public ModelBiped() {
		this.textureWidth = 64;
		this.textureHeight = 32;
		this.head = new BookwormModelRenderer(this, "head", 0, 0);
		this.head.addBox(-4.0F, -8.0F, -4.0F, 8, 8, 8, 0.0F);
		this.head.setRotationPoint(0.0F, 0.0F, 0.0F);
		this.body = new BookwormModelRenderer(this, "body", 16, 16);
		this.body.addBox(-4.0F, 0.0F, -2.0F, 8, 12, 4, 0.0F);
		this.body.setRotationPoint(0.0F, 0.0F, 0.0F);
		this.rightArm = new BookwormModelRenderer(this, "rightArm", 40, 16);
		this.rightArm.addBox(-3.0F, -2.0F, -2.0F, 4, 12, 4, 0.0F);
		this.rightArm.setRotationPoint(-5.0F, 2.0F, 0.0F);
		// The skin has one arm and one leg; the left ones use the same texture as the right.
		this.leftArm = new BookwormModelRenderer(this, "leftArm", 40, 16);
		this.leftArm.addBox(-1.0F, -2.0F, -2.0F, 4, 12, 4, 0.0F);
		this.leftArm.setRotationPoint(5.0F, 2.0F, 0.0F);
		this.rightLeg = new BookwormModelRenderer(this, "rightLeg", 0, 16);
		this.rightLeg.addBox(-2.0F, 0.0F, -2.0F, 4, 12, 4, 0.0F);
		this.rightLeg.setRotationPoint(-1.9F, 12.0F, 0.0F);
		this.leftLeg = new BookwormModelRenderer(this, "leftLeg", 0, 16);
		this.leftLeg.addBox(-2.0F, 0.0F, -2.0F, 4, 12, 4, 0.0F);
		this.leftLeg.setRotationPoint(1.9F, 12.0F, 0.0F);
		this.save();
	}

	/**
	 * Every part is a root, so each is rendered here once.
	 */
	@Override
	public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
		this.head.render(scale);
		this.body.render(scale);
		this.rightArm.render(scale);
		this.leftArm.render(scale);
		this.rightLeg.render(scale);
		this.leftLeg.render(scale);
	}
}
