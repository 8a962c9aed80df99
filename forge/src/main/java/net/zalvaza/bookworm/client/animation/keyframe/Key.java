/*
 * Holds the target pose values for one named box and eases the provider model's matching boxes
 * toward them. Each play() call advances the key's timer and then moves every box whose name
 * matches. MathHelper.clampedLerp does the moving, with the timer as its factor. setProvider must
 * be called before play(), and reset() puts the timer back to 0 so the key can run again. The
 * getters and setters expose the targets and the increment so that callers can edit a key after it
 * is built.
 */
package net.zalvaza.bookworm.client.animation.keyframe;

import net.minecraft.client.model.ModelRenderer;
import net.minecraft.util.math.MathHelper;
import net.zalvaza.bookworm.client.animation.part.BookwormModelBase;
import net.zalvaza.bookworm.client.animation.part.BookwormModelRenderer;

public class Key {

    /**
     * Model whose boxes play() moves; it stays null until setProvider is called, and play() throws
     * while it is null.
     */
    private BookwormModelBase model;

    private String partName;

    // Time point tied to this key
    private float timer;

    /**
     * Amount added to the timer on each play() call, scaled by runTimeMod; with increment 0.25 and
     * runTimeMod 1, four calls take the timer to 1.
     */
    private float increment;

    // The box's rotation pitch, yaw, and roll
    private float rotateAngleX;
    private float rotateAngleY;
    private float rotateAngleZ;

    // The box's rotation point offset
    private float rotationPointX;
    private float rotationPointY;
    private float rotationPointZ;

    // The box's render offset
    private float offsetX;
    private float offsetY;
    private float offsetZ;

    public Key(String partName, float increment, float rotateAngleX, float rotateAngleY, float rotateAngleZ, float rotationPointX, float rotationPointY, float rotationPointZ, float offsetX, float offsetY, float offsetZ) {
        this.partName = partName;

        this.increment = increment;

        this.rotateAngleX = rotateAngleX;
        this.rotateAngleY = rotateAngleY;
        this.rotateAngleZ = rotateAngleZ;

        this.rotationPointX = rotationPointX;
        this.rotationPointY = rotationPointY;
        this.rotationPointZ = rotationPointZ;

        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.offsetZ = offsetZ;
    }

    public void setPartName(String name) {
        this.partName = name;
    }

    /**
     * The copy gets the same name, increment and targets but neither the provider nor the timer,
     * so it starts at 0 and needs setProvider before play().
     */
    public Key copyOf() {
        return new Key(partName, increment, rotateAngleX, rotateAngleY, rotateAngleZ, rotationPointX, rotationPointY, rotationPointZ, offsetX, offsetY, offsetZ);
    }

    public void setProvider(BookwormModelBase model) {
        this.model = model;
    }

    public float getTime() {
        return timer;
    }

    // Reset timer to 0
    public void reset() {
        timer = 0;
    }

    public String getPartName() {
        return partName;
    }

    /**
     * Each call lerps from the box's current value rather than from where the key started, so the
     * motion eases out. With a target of 1 from 0 and increment 0.1, successive calls give 0.1,
     * 0.28 and 0.496. Once the timer reaches 1, clampedLerp returns the target itself, and the box
     * stays there until reset().
     */
    public void play(float runTimeMod) {
        if (model == null)
            throw new NullPointerException("No model provider");

        this.timer += increment * runTimeMod;

        try {
            // Move the matching box towards this key's values
            for (ModelRenderer part : model.boxList) {
            	// Every entry in boxList must be a BookwormModelRenderer, or this cast throws
            	// ClassCastException, which the catch below does not handle.
            	BookwormModelRenderer renderer = (BookwormModelRenderer)part;
                // Every box with this name is moved, not only the first one.
                if (renderer.boxName.equals(partName)) {
                    renderer.rotateAngleX = (float) MathHelper.clampedLerp(renderer.rotateAngleX, rotateAngleX, timer);
                    renderer.rotateAngleY = (float) MathHelper.clampedLerp(renderer.rotateAngleY, rotateAngleY, timer);
                    renderer.rotateAngleZ = (float) MathHelper.clampedLerp(renderer.rotateAngleZ, rotateAngleZ, timer);

                    renderer.rotationPointX = (float) MathHelper.clampedLerp(renderer.rotationPointX, rotationPointX, timer);
                    renderer.rotationPointY = (float) MathHelper.clampedLerp(renderer.rotationPointY, rotationPointY, timer);
                    renderer.rotationPointZ = (float) MathHelper.clampedLerp(renderer.rotationPointZ, rotationPointZ, timer);

                    renderer.offsetX = (float) MathHelper.clampedLerp(renderer.offsetX, offsetX, timer);
                    renderer.offsetY = (float) MathHelper.clampedLerp(renderer.offsetY, offsetY, timer);
                    renderer.offsetZ = (float) MathHelper.clampedLerp(renderer.offsetZ, offsetZ, timer);
                }
            }
        } catch (IllegalArgumentException | SecurityException e) {
            e.printStackTrace();
        }
    }

    public float getRotateAngleX() {
        return rotateAngleX;
    }

    public float getRotateAngleY() {
        return rotateAngleY;
    }

    public float getRotateAngleZ() {
        return rotateAngleZ;
    }

    public float getRotationPointX() {
        return rotationPointX;
    }

    public float getRotationPointY() {
        return rotationPointY;
    }

    public float getRotationPointZ() {
        return rotationPointZ;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public float getOffsetZ() {
        return offsetZ;
    }

    public void setRotateAngleX(float rotateAngleX) {
        this.rotateAngleX = rotateAngleX;
    }

    public void setRotateAngleY(float rotateAngleY) {
        this.rotateAngleY = rotateAngleY;
    }

    public void setRotateAngleZ(float rotateAngleZ) {
        this.rotateAngleZ = rotateAngleZ;
    }

    public void setRotationPointX(float rotationPointX) {
        this.rotationPointX = rotationPointX;
    }

    public void setRotationPointY(float rotationPointY) {
        this.rotationPointY = rotationPointY;
    }

    public void setRotationPointZ(float rotationPointZ) {
        this.rotationPointZ = rotationPointZ;
    }

    public void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }

    public void setOffsetZ(float offsetZ) {
        this.offsetZ = offsetZ;
    }

    public float getIncrement() {
        return increment;
    }

    public void setIncrement(float increment) {
        this.increment = increment;
    }
}
