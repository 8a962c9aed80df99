/*
 * Treats every box of a vanilla model as a named BookwormModelRenderer and works on poses box by
 * box, matching boxes by name. Callers can snapshot and restore each box through save() and
 * reset(). They can also step all boxes toward another model's pose, copy a pose over, or test
 * whether a pose has been reached, either exactly or within a tolerance. The interpolation and the
 * checks look up each box's counterpart in the other model with getPartByName. That model must
 * therefore hold a box for every name in this one, or the lookup returns null and the field read
 * throws NullPointerException.
 */
package net.zalvaza.bookworm.client.animation.part;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.util.math.MathHelper;
import net.zalvaza.bookworm.util.BookwormUtils;

public class BookwormModelBase extends ModelBase {

    // Get a box by name
    public BookwormModelRenderer getPartByName(String name) {
        // Linear scan that returns the first box whose name matches, or null when none does; a box
        // with a null boxName makes this throw NullPointerException.
        for (ModelRenderer part : this.boxList) {
            if (((BookwormModelRenderer) part).boxName.equals(name)) {
                return (BookwormModelRenderer) part;
            }
        }
        return null;
    }

    /**
     * Has each box record its current values so that reset() can restore them later.
     */
    public void save() {
        for (int i = 0 ; i < this.boxList.size() ; i++)
            ((BookwormModelRenderer) this.boxList.get(i)).save();
    }

    /**
     * Restores the values each box recorded on its last save(), so save() has to run before the
     * animation starts changing boxes.
     */
    public void reset() {
        for (int i = 0 ; i < this.boxList.size() ; i++)
            ((BookwormModelRenderer) this.boxList.get(i)).load();
    }

    // Go to a position this model wants to go to
    public void interpolateToPose(BookwormModelBase finish, float timer) {
        // Moves each box one lerp step toward finish. Repeated calls with the same timer close the
        // remaining gap geometrically: with timer 0.5 and a target of 1 from 0, the box reads 0.5,
        // then 0.75, then 0.875. The target is reached exactly only once timer is 1 or more.
        for (ModelRenderer box : this.boxList) {
        	BookwormModelRenderer part = (BookwormModelRenderer)box;
            part.rotateAngleX = (float) MathHelper.clampedLerp(part.rotateAngleX, finish.getPartByName(part.boxName).rotateAngleX, timer);
            part.rotateAngleY = (float) MathHelper.clampedLerp(part.rotateAngleY, finish.getPartByName(part.boxName).rotateAngleY, timer);
            part.rotateAngleZ = (float) MathHelper.clampedLerp(part.rotateAngleZ, finish.getPartByName(part.boxName).rotateAngleZ, timer);
            part.offsetX = (float) MathHelper.clampedLerp(part.offsetX, finish.getPartByName(part.boxName).offsetX, timer);
            part.offsetY = (float) MathHelper.clampedLerp(part.offsetY, finish.getPartByName(part.boxName).offsetY, timer);
            part.offsetZ = (float) MathHelper.clampedLerp(part.offsetZ, finish.getPartByName(part.boxName).offsetZ, timer);
            part.rotationPointX = (float) MathHelper.clampedLerp(part.rotationPointX, finish.getPartByName(part.boxName).rotationPointX, timer);
            part.rotationPointY = (float) MathHelper.clampedLerp(part.rotationPointY, finish.getPartByName(part.boxName).rotationPointY, timer);
            part.rotationPointZ = (float) MathHelper.clampedLerp(part.rotationPointZ, finish.getPartByName(part.boxName).rotationPointZ, timer);
        }
    }

    // Loads a pose.
    public void loadPosedModel(BookwormModelBase pose) {
        // Each pose box is compared with every box here, so a name shared by several boxes is
        // copied onto all of them. A null name on either side is skipped, and a box with no match
        // keeps its values.
        for (ModelRenderer posePart : pose.boxList) {
            for (ModelRenderer mainPart : this.boxList) {
                if (((BookwormModelRenderer) mainPart).boxName != null &&
                		((BookwormModelRenderer) posePart).boxName != null &&
                		((BookwormModelRenderer) mainPart).boxName.equals(((BookwormModelRenderer) posePart).boxName)) {
                    // Values go from the pose box onto this model's box, never the other way.
                    copyModelAngles(posePart, mainPart);
                }
            }
        }
    }

    // Checks if the ending matches this model
    public boolean isPoseLoaded(BookwormModelBase finish) {
        // Uses exact float equality, so a pose approached by interpolateToPose with a timer below
        // 1 may never pass; an empty boxList returns true.
        for (ModelRenderer box : this.boxList) {
        	BookwormModelRenderer part = (BookwormModelRenderer)box;
            if (part.rotateAngleX != finish.getPartByName(part.boxName).rotateAngleX)
                return false;
            if (part.rotateAngleY != finish.getPartByName(part.boxName).rotateAngleY)
                return false;
            if (part.rotateAngleZ != finish.getPartByName(part.boxName).rotateAngleZ)
                return false;
            if (part.offsetX != finish.getPartByName(part.boxName).offsetX)
                return false;
            if (part.offsetY != finish.getPartByName(part.boxName).offsetY)
                return false;
            if (part.offsetZ != finish.getPartByName(part.boxName).offsetZ)
                return false;
            if (part.rotationPointX != finish.getPartByName(part.boxName).rotationPointX)
                return false;
            if (part.rotationPointY != finish.getPartByName(part.boxName).rotationPointY)
                return false;
            if (part.rotationPointZ != finish.getPartByName(part.boxName).rotationPointZ)
                return false;
        }
        return true;
    }

    // Checks if the ending matches this model, with a bound for imprecision
    public boolean isPoseRoughlyLoaded(BookwormModelBase finish, float bound) {
        // Every field must lie within bound of its target: with bound 0.01 and a target of 1.0,
        // values from about 0.99 to 1.01 pass. The first field that fails ends the check with
        // false.
        for (ModelRenderer box : this.boxList) {
        	BookwormModelRenderer part = (BookwormModelRenderer)box;
            if (!BookwormUtils.isFloatWithinBounds(part.rotateAngleX, finish.getPartByName(part.boxName).rotateAngleX - bound, finish.getPartByName(part.boxName).rotateAngleX + bound))
                return false;
            if (!BookwormUtils.isFloatWithinBounds(part.rotateAngleY, finish.getPartByName(part.boxName).rotateAngleY - bound, finish.getPartByName(part.boxName).rotateAngleY + bound))
                return false;
            if (!BookwormUtils.isFloatWithinBounds(part.rotateAngleZ, finish.getPartByName(part.boxName).rotateAngleZ - bound, finish.getPartByName(part.boxName).rotateAngleZ + bound))
                return false;
            if (!BookwormUtils.isFloatWithinBounds(part.offsetX,finish.getPartByName(part.boxName).offsetX -  bound, finish.getPartByName(part.boxName).offsetX + bound))
                return false;
            if (!BookwormUtils.isFloatWithinBounds(part.offsetY, finish.getPartByName(part.boxName).offsetY - bound, finish.getPartByName(part.boxName).offsetY + bound))
                return false;
            if (!BookwormUtils.isFloatWithinBounds(part.offsetZ, finish.getPartByName(part.boxName).offsetZ - bound, finish.getPartByName(part.boxName).offsetZ + bound))
                return false;
            if (!BookwormUtils.isFloatWithinBounds(part.rotationPointX, finish.getPartByName(part.boxName).rotationPointX - bound, finish.getPartByName(part.boxName).rotationPointX + bound))
                return false;
            if (!BookwormUtils.isFloatWithinBounds(part.rotationPointY, finish.getPartByName(part.boxName).rotationPointY - bound, finish.getPartByName(part.boxName).rotationPointY + bound))
                return false;
            if (!BookwormUtils.isFloatWithinBounds(part.rotationPointZ, finish.getPartByName(part.boxName).rotationPointZ - bound, finish.getPartByName(part.boxName).rotationPointZ + bound))
                return false;
        }
        return true;
    }

    // Legacy animations, left empty
    // ----------------------------------

    @Deprecated
    public void walk(BookwormModelRenderer box, float speed, float degree, boolean invert, float offset, float weight, float walk, float walkAmount) {}

    @Deprecated
    public void flap(BookwormModelRenderer box, float speed, float degree, boolean invert, float offset, float weight, float flap, float flapAmount) {}

    @Deprecated
    public void swing(BookwormModelRenderer box, float speed, float degree, boolean invert, float offset, float weight, float swing, float swingAmount) {}
}
