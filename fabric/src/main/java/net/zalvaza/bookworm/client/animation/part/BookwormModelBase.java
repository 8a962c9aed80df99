/*
 * Holds an animated model's parts in one list and moves their rotation, offset and pivot values
 * toward another model's pose, either part by part or all at once. Name lookups go through
 * getPartByName, which falls back to the placeholder part instead of returning null. A target that
 * is a ModelCPF is read from its per-part info records, measured from each part's defaults. Any
 * other target has its live part values copied. Drawing starts at parent-less parts only.
 */
package net.zalvaza.bookworm.client.animation.part;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.minecraft.client.model.Model;
import net.minecraft.client.render.RenderLayer;
import net.minecraft.client.render.VertexConsumer;
import net.minecraft.client.util.math.MatrixStack;
import net.minecraft.entity.Entity;
import net.minecraft.util.Identifier;
import net.minecraft.util.math.MathHelper;
import net.zalvaza.bookworm.client.model.ModelCPF;
import net.zalvaza.bookworm.util.BookwormRenderUtils;

/**
 * Base for animated models built from named BookwormModelRenderer parts.
 * Model whose parts sit in one flat list. Index 0 always holds a placeholder part named "NONE",
 * which stands in for any name that is not found.
 */
public class BookwormModelBase extends Model {


    /**
     * Parts in insertion order, which is also the order used for lookup, interpolation and
     * rendering.
     */
    public final List<BookwormModelRenderer> modelParts;

    /**
     * Returned by getPartByName on a miss, so callers can write to the result without a null
     * check.
     */
    protected BookwormModelRenderer NO_PART_BKWM;
    public int textureWidth;
    public int textureHeight;
    protected final Function<Identifier, RenderLayer> layerFactory;

    protected boolean isLegacy = false;

    public BookwormModelBase(Function<Identifier, RenderLayer> layerFactory) {
        super(layerFactory);
        this.layerFactory = layerFactory;
        // Default texture size of 64 by 32 until a subclass or caller changes these public fields.
        this.textureWidth = 64;
        this.textureHeight = 32;
        this.modelParts = new ArrayList<>();
        // Added in the constructor so the placeholder always sits at index 0, ahead of any part a
        // subclass adds.
        this.modelParts.add(NO_PART_BKWM = new BookwormModelRenderer(this, "NONE"));
    }

    public BookwormModelBase() {
        // Uses the cutout, no-cull entity layer when no factory is given.
        this(RenderLayer::getEntityCutoutNoCull);
    }


    /**
     * Returns this so the call can be chained while building a model.
     */
    public BookwormModelBase setLegacy() {
        this.isLegacy = true;
        return this;
    }

    public BookwormModelBase setNoLegacy() {
        this.isLegacy = false;
        return this;
    }


    /**
     * Linear scan in which the first part with an equal boxName wins. A null or unknown name ends
     * at NO_PART_BKWM, and so does "NONE" itself, since it is at index 0.
     */
    public BookwormModelRenderer getPartByName(String name) {
        for (BookwormModelRenderer part : getParts()) {
            if (part.boxName.equals(name))
                return part;
        }
        return NO_PART_BKWM;
    }

    public void save() {
        // Asks every part, in list order, to save its current state.
        this.getParts().forEach(BookwormModelRenderer::save);
    }

    public void reset() {
        // Calls each part's load, the counterpart of the per-part save used by save().
        this.getParts().forEach(BookwormModelRenderer::load);
    }


    /**
     * Interpolates one model to another.
     * Interpolates the rotation values towards model values
     *
     * @param finish Model that the rotations will grow towards
     * @param timer The current time < 1.0
     * @param partsToChange A list of parts to be changed. If empty or null, all parts will change.
     */
    @SuppressWarnings("deprecation")
    public void interpolateToPose(BookwormModelBase finish, float timer, List<String> partsToChange) {

        // A null target leaves every part unchanged.
        if (finish == null) {
            return;
        }
        for (BookwormModelRenderer part : this.getParts()) {
            if (part == null) {
                continue;
            }
            // A null or empty list means every part is changed. Otherwise only parts whose boxName
            // is listed are changed.
            if (partsToChange != null && !partsToChange.isEmpty()) {
                if (!partsToChange.contains(part.boxName))
                    continue;
            }

            // Looked up by name, so a part the target lacks is paired with the target's
            // placeholder part.
            BookwormModelRenderer finishPart = finish.getPartByName(part.boxName);

            // A ModelCPF target is read from its info record, and each target value is the part's
            // default minus that record's value.
            if (finish instanceof ModelCPF finishCPF) {
                ModelCPF.ModelRendererInfo finishPartInfo = finishCPF.getInfoByName(part.boxName);

                // Rotation is stored in degrees, hence the conversion. Example: defaultRotationX
                // 0, rotation[0] 90, current pitch 0, timer 0.5 gives a target of about -1.571 and
                // a new pitch of about -0.785.
                part.pitch = (float) MathHelper.clampedLerp(
                        part.pitch,
                        part.defaultRotationX - Math.toRadians(finishPartInfo.rotation[0]),
                        timer);

                part.yaw = (float) MathHelper.clampedLerp(
                        part.yaw,
                        part.defaultRotationY - Math.toRadians(finishPartInfo.rotation[1]),
                        timer);

                part.roll = (float) MathHelper.clampedLerp(
                        part.roll,
                        part.defaultRotationZ - Math.toRadians(finishPartInfo.rotation[2]),
                        timer);


                // Offsets and pivots take the same default-minus-record form with no unit
                // conversion.
                part.offsetX = (float) MathHelper.clampedLerp(
                        part.offsetX,
                        part.defaultOffsetX - finishPartInfo.offset[0],
                        timer);

                part.offsetY = (float) MathHelper.clampedLerp(
                        part.offsetY,
                        part.defaultOffsetY - finishPartInfo.offset[1],
                        timer);

                part.offsetZ = (float) MathHelper.clampedLerp(
                        part.offsetZ,
                        part.defaultOffsetZ - finishPartInfo.offset[2],
                        timer);

                part.pivotX = (float) MathHelper.clampedLerp(
                        part.pivotX,
                        part.defaultPositionX - finishPartInfo.rotationPoint[0],
                        timer);

                part.pivotY = (float) MathHelper.clampedLerp(
                        part.pivotY,
                        part.defaultPositionY - finishPartInfo.rotationPoint[1],
                        timer);

                part.pivotZ = (float) MathHelper.clampedLerp(
                        part.pivotZ,
                        part.defaultPositionZ - finishPartInfo.rotationPoint[2],
                        timer);
                // Skips the plain copy below, which would otherwise overwrite these values with
                // the target part's live fields.
                continue;
            }

            // clampedLerp clamps timer to 0..1. Example: pitch 0.2, target 1.0, timer 0.25 gives
            // 0.2 + 0.8 × 0.25 = 0.4. A timer at or below 0 keeps the current value.
            part.pitch = MathHelper.clampedLerp(part.pitch, finishPart.pitch, timer);
            part.yaw = MathHelper.clampedLerp(part.yaw, finishPart.yaw, timer);
            part.roll = MathHelper.clampedLerp(part.roll, finishPart.roll, timer);
            part.offsetX = MathHelper.clampedLerp(part.offsetX, finishPart.offsetX, timer);
            part.offsetY = MathHelper.clampedLerp(part.offsetY, finishPart.offsetY, timer);
            part.offsetZ = MathHelper.clampedLerp(part.offsetZ, finishPart.offsetZ, timer);
            part.pivotX = MathHelper.clampedLerp(part.pivotX, finishPart.pivotX, timer);
            part.pivotY = MathHelper.clampedLerp(part.pivotY, finishPart.pivotY, timer);
            part.pivotZ = MathHelper.clampedLerp(part.pivotZ, finishPart.pivotZ, timer);

        }
    }

    @SuppressWarnings("deprecation")
    /**
     * Interpolates all parts of one model to another.
     */
    public void interpolateToPose(BookwormModelBase finish, float timer) {
        this.interpolateToPose(finish, timer, null);
    }


    @SuppressWarnings("deprecation")
    /**
     * Absolutely sets the model to another.
     */
    public void loadPosedModel(BookwormModelBase finish, List<String> partsToChange) {
        // A timer of 1 makes clampedLerp return the target itself, so the listed parts snap to the
        // pose.
        this.interpolateToPose(finish, 1.0F, partsToChange);
    }


    @SuppressWarnings("deprecation")
    /**
     * Absolutely sets the model to another.
     */
    public void loadPosedModel(BookwormModelBase pose) {
        this.interpolateToPose(pose, 1.0F, null);
    }

    public RenderLayer getSafeLayer(Identifier texture) {
        if (texture == null) {
            // A missing texture goes through the same factory with BookwormRenderUtils.NONE, so
            // the caller still gets a layer.
            return layerFactory.apply(BookwormRenderUtils.NONE);
        }
        return layerFactory.apply(texture);
    }

    /**
     * Does nothing in this class.
     */
    public void animateModel(Entity entity, float limbAngle, float limbDistance, float tickDelta, float headYaw, float headPitch) {
    }



    @Override
    public void render(MatrixStack matrices, VertexConsumer vertexConsumer, int light, int overlay, float red, float green, float blue, float alpha) {
        // Only root parts are rendered here; children are rendered by their parents
        getParts().forEach(modelPart -> {
            if (modelPart.getParent() == null) {
                modelPart.render(matrices, vertexConsumer, light, overlay, red, green, blue, alpha);
            }
        });
    }

    /**
     * Same root-only walk as render, but each part hands alphaFunction to renderAlphaFunc instead
     * of one fixed alpha.
     */
    public void renderWithAlpha(MatrixStack matrices, VertexConsumer vertexConsumer, int light, int overlay, float red, float green, float blue, Function<BookwormModelRenderer, Float> alphaFunction) {
        getParts().forEach(modelPart -> {
            if (modelPart.getParent() == null) {
                modelPart.renderAlphaFunc(matrices, vertexConsumer, light, overlay, red, green, blue, alphaFunction);
            }
        });
    }


    public List<BookwormModelRenderer> getParts() {
        // Returns the live list itself, so changes through it change the model's parts.
        return this.modelParts;
    }

}
