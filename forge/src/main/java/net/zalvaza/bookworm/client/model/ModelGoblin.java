/*
 * Builds a goblin model from two root parts, chest and head, each with child boxes attached, and
 * then records the built layout as the default pose. Each child's rotation point is given relative
 * to its parent's. The arms and waist hang off chest, the legs off waist, and the ears, nose and
 * mohawk pieces off head. Head is not attached to chest, so the two roots are placed and rotated
 * independently, and render calls only these two.
 */
package net.zalvaza.bookworm.client.model;

import net.minecraft.entity.Entity;
import net.zalvaza.bookworm.client.animation.part.AdvancedModelBase;
import net.zalvaza.bookworm.client.animation.part.AdvancedModelRenderer;

public class ModelGoblin extends AdvancedModelBase
{
    public AdvancedModelRenderer head;
    public AdvancedModelRenderer chest;
    public AdvancedModelRenderer ear1longpart;
    public AdvancedModelRenderer ear1shortpart;
    public AdvancedModelRenderer ear2longpart;
    public AdvancedModelRenderer ear2shortpart;
    public AdvancedModelRenderer nose;
    public AdvancedModelRenderer mohawk1;
    public AdvancedModelRenderer mohawk2;
    public AdvancedModelRenderer mohawk3;
    public AdvancedModelRenderer waist;
    public AdvancedModelRenderer arm1;
    public AdvancedModelRenderer arm2;
    public AdvancedModelRenderer leg1;
    public AdvancedModelRenderer leg2;

    public ModelGoblin()
    {
        // Texture sheet size is 64×32. The two numbers passed to each part's constructor are that
        // box's texture offset within this sheet.
        this.textureWidth = 64;
        this.textureHeight = 32;
        this.chest = new AdvancedModelRenderer(this, 32, 0);
        // The chest pivot is at (-4.5, 14, -3). addBox extends its 9×4×6 box from that pivot in
        // the positive direction on each axis.
        this.chest.setRotationPoint(-4.5F, 14F, -3F);
        this.chest.addBox(0F, 0F, 0F, 9, 4, 6, 0.0F);
        this.head = new AdvancedModelRenderer(this, 0, 0);
        this.head.setRotationPoint(-1F, 13F, 3F);
        // The head box spans -3..5, -7..1 and -7..1 around its own pivot, so the pivot sits near
        // the lower back of the head.
        this.head.addBox(-3F, -7F, -7F, 8, 8, 8, 0.0F);
        this.arm1 = new AdvancedModelRenderer(this, 50, 10);
        // A child's point is an offset from its parent's pivot. With no rotation, arm1 sits at
        // (-4.5 - 2, 14 + 1, -3 + 2) = (-6.5, 15, -1).
        this.arm1.setRotationPoint(-2F, 1F, 2F);
        this.arm1.addBox(0F, 0F, 0F, 2, 4, 2, 0.0F);
        this.waist = new AdvancedModelRenderer(this, 0, 16);
        this.waist.setRotationPoint(1F, 4F, 0F);
        this.waist.addBox(0F, 0F, 0F, 7, 3, 6, 0.0F);
        this.ear2shortpart = new AdvancedModelRenderer(this, 0, 4);
        this.ear2shortpart.setRotationPoint(5F, -4F, -3.5F);
        this.ear2shortpart.addBox(0F, 0F, 0F, 3, 3, 1, 0.0F);
        this.nose = new AdvancedModelRenderer(this, 56, 0);
        this.nose.setRotationPoint(0F, -3F, -7F);
        this.nose.addBox(0F, 0F, 0F, 2, 4, 1, 0.0F);
        // Angles are in radians. The nose tilts by -π/4, i.e. -45 degrees, about X.
        this.setRotateAngle(nose, -0.7853981633974483F, 0F, 0F);
        this.mohawk2 = new AdvancedModelRenderer(this, 38, 10);
        this.mohawk2.setRotationPoint(1F, -6.5F, -0.4F);
        this.mohawk2.addBox(-0.5F, -4F, -1F, 1, 4, 2, 0.0F);
        // The three mohawk boxes share the same 1×4×2 shape. They differ only in pivot and X tilt:
        // about 0.18, -0.50 and -1.17 radians for pieces 1, 2 and 3.
        this.setRotateAngle(mohawk2, -0.5009094953223726F, 0F, 0F);
        this.ear1shortpart = new AdvancedModelRenderer(this, 0, 0);
        // The ear pieces mirror each other across the head. The left pieces sit at x -6 and -7,
        // and the right pieces at x 5.
        this.ear1shortpart.setRotationPoint(-6F, -4F, -3.5F);
        this.ear1shortpart.addBox(0F, 0F, 0F, 3, 3, 1, 0.0F);
        this.mohawk3 = new AdvancedModelRenderer(this, 44, 10);
        this.mohawk3.setRotationPoint(1F, -5.7F, 0.7F);
        this.mohawk3.addBox(-0.5F, -4F, -1F, 1, 4, 2, 0.0F);
        this.setRotateAngle(mohawk3, -1.1693705988362009F, 0F, 0F);
        this.ear1longpart = new AdvancedModelRenderer(this, 24, 0);
        this.ear1longpart.setRotationPoint(-7F, -5F, -3.5F);
        this.ear1longpart.addBox(0F, 0F, 0F, 4, 1, 1, 0.0F);
        this.mohawk1 = new AdvancedModelRenderer(this, 32, 10);
        this.mohawk1.setRotationPoint(1F, -6.7F, -1.9F);
        this.mohawk1.addBox(-0.5F, -4F, -1F, 1, 4, 2, 0.0F);
        this.setRotateAngle(mohawk1, 0.18203784098300857F, 0F, 0F);
        this.ear2longpart = new AdvancedModelRenderer(this, 24, 2);
        this.ear2longpart.setRotationPoint(5F, -5F, -3.5F);
        this.ear2longpart.addBox(0F, 0F, 0F, 4, 1, 1, 0.0F);
        this.leg2 = new AdvancedModelRenderer(this, 36, 16);
        // Waist sits at chest + (1, 4, 0) = (-3.5, 18, -3). leg2 then lands at (1.5, 21, -1) and
        // leg1 at (-3.5, 21, -1).
        this.leg2.setRotationPoint(5F, 3F, 2F);
        this.leg2.addBox(0F, 0F, 0F, 2, 3, 2, 0.0F);
        this.leg1 = new AdvancedModelRenderer(this, 28, 16);
        this.leg1.setRotationPoint(0F, 3F, 2F);
        this.leg1.addBox(0F, 0F, 0F, 2, 3, 2, 0.0F);
        this.arm2 = new AdvancedModelRenderer(this, 20, 16);
        this.arm2.setRotationPoint(9F, 1F, 2F);
        this.arm2.addBox(0F, 0F, 0F, 2, 4, 2, 0.0F);
      
        // Parent links are made only after every part has its pivot, box and angle.
        this.chest.addChild(this.arm1);
        this.chest.addChild(this.waist);
        this.head.addChild(this.ear2shortpart);
        this.head.addChild(this.nose);
        this.head.addChild(this.mohawk2);
        this.head.addChild(this.ear1shortpart);
        this.head.addChild(this.mohawk3);
        this.head.addChild(this.ear1longpart);
        this.head.addChild(this.mohawk1);
        this.head.addChild(this.ear2longpart);
        this.waist.addChild(this.leg2);
        this.waist.addChild(this.leg1);
        this.chest.addChild(this.arm2);
        // Called last, after all pivots, angles and parent links are in place.
        updateDefaultPose();
    }
    
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
    {   
		// The entity and animation arguments are not read here. Only the two roots receive render
		// calls, both with the same scale.
		this.chest.render(scale);
		this.head.render(scale);
    }

	/**
	 * Overwrites all three rotation angles of the given part at once, in radians. Zero leaves that
	 * axis unrotated.
	 */
	public void setRotateAngle(AdvancedModelRenderer modelRenderer, float x, float y, float z) 
	{
		modelRenderer.rotateAngleX = x;
		modelRenderer.rotateAngleY = y;
		modelRenderer.rotateAngleZ = z;
	}

}
