package net.zalvaza.bookworm.client.animation.part;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.minecraft.class_1297;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_3879;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.zalvaza.bookworm.client.model.ModelCPF;
import net.zalvaza.bookworm.util.BookwormRenderUtils;

/**
 * Base for animated models built from named BookwormModelRenderer parts.
 */
public class BookwormModelBase extends class_3879 {
	protected boolean isLegacy = false;
	protected final Function<class_2960, class_1921> layerFactory;

	public final List<BookwormModelRenderer> modelParts;
	protected BookwormModelRenderer NO_PART_BKWM;

	public int textureWidth = 64;
	public int textureHeight = 32;
	

	public BookwormModelBase(Function<class_2960, class_1921> renderTypeIn) {
		super(renderTypeIn);
		
		this.layerFactory = renderTypeIn;
		
		this.modelParts = new ArrayList();
		// Index 0 always holds the "NONE" placeholder, which getPartByName returns for unknown
		// names instead of null.
		this.modelParts.add(this.NO_PART_BKWM = new BookwormModelRenderer(this, "NONE"));
	}
	
	public BookwormModelBase() {
		this(class_1921::method_23578);
	}
	
	public BookwormModelBase setLegacy() {
		this.isLegacy = true;
		return this;
	}
	
	public BookwormModelBase setNoLegacy() {
		this.isLegacy = false;
		return this;
	}
	
	public BookwormModelRenderer getPartByName(String partName) {
		for(BookwormModelRenderer part : this.getParts()) {
			// The first match wins. Because the placeholder comes first, a real part named "NONE"
			// is never found.
			if(part.boxName.equals(partName))
				return part;
		}
		
		return this.NO_PART_BKWM;
	}
	
	/**
	 * Stores each part's current state so that reset can restore it.
	 */
	public void save() {
		this.getParts().forEach(BookwormModelRenderer::save);
	}
	
	public void reset() {
		this.getParts().forEach(BookwormModelRenderer::load);
	}

	/**
	 * Interpolates the rotation values towards model values
	 * @param poseIn Model that the rotations will grow towards
	 * @param timeIn The current time < 1.0
	 */
	public void interpolateToPose(BookwormModelBase poseIn, float timeIn, List<String> partNames) {
		if(poseIn != null) {
			for(BookwormModelRenderer part : this.getParts()) {
				// Null parts are skipped. A null or empty partNames list affects every part.
				if(part == null || partNames != null && !partNames.isEmpty() && !partNames.contains(part.boxName)) continue;
				BookwormModelRenderer posePart = poseIn.getPartByName(part.boxName);
				// ModelCPF poses hold rotations in degrees as offsets from the defaults. A default
				// of 0 with a pose of 90 gives a target of -π/2.
				if(poseIn instanceof ModelCPF) {
					ModelCPF.ModelRendererInfo pose = ((ModelCPF) poseIn).getInfoByName(part.boxName);
					// The result is computed in double, so it is cast back to float.
					part.pitch =  (float) class_3532.method_15390(part.pitch, part.defaultRotationX-Math.toRadians(pose.rotation[0]), timeIn);
					part.yaw =  (float) class_3532.method_15390(part.yaw, part.defaultRotationY-Math.toRadians(pose.rotation[1]), timeIn);
					part.roll =  (float) class_3532.method_15390(part.roll, part.defaultRotationZ-Math.toRadians(pose.rotation[2]), timeIn);

					part.offsetX =  (float) class_3532.method_15390(part.offsetX, part.defaultOffsetX-pose.offset[0], timeIn);
					part.offsetY =  (float) class_3532.method_15390(part.offsetY, part.defaultOffsetY-pose.offset[1], timeIn);
					part.offsetZ =  (float) class_3532.method_15390(part.offsetZ, part.defaultOffsetZ-pose.offset[2], timeIn);
					
					part.pivotX =  (float) class_3532.method_15390(part.pivotX, part.defaultPositionX-pose.rotationPoint[0], timeIn);
					part.pivotY = (float) class_3532.method_15390(part.pivotY, part.defaultPositionY-pose.rotationPoint[1], timeIn);
					part.pivotZ =  (float) class_3532.method_15390(part.pivotZ, part.defaultPositionZ-pose.rotationPoint[2], timeIn);
				}
				else {
					// Targets the pose part with the same name. If the pose lacks that part, the
					// placeholder's values are used.
					part.pitch =  class_3532.method_37166(part.pitch, posePart.pitch, timeIn);
					part.yaw =  class_3532.method_37166(part.yaw, posePart.yaw, timeIn);
					part.roll =  class_3532.method_37166(part.roll, posePart.roll, timeIn);

					part.offsetX =  class_3532.method_37166(part.offsetX, posePart.offsetX, timeIn);
					part.offsetY =  class_3532.method_37166(part.offsetY, posePart.offsetY, timeIn);
					part.offsetZ =  class_3532.method_37166(part.offsetZ, posePart.offsetZ, timeIn);
					
					part.pivotX =  class_3532.method_37166(part.pivotX, posePart.pivotX, timeIn);
					part.pivotY = class_3532.method_37166(part.pivotY, posePart.pivotY, timeIn);
					part.pivotZ =  class_3532.method_37166(part.pivotZ, posePart.pivotZ, timeIn);
				}
			}
		}
	}
	
	public void interpolateToPose(BookwormModelBase poseIn, float timeIn) {
		this.interpolateToPose(poseIn, timeIn, null);
	}
	
	public void loadPosedModel(BookwormModelBase poseIn, List<String> partNames) {
		// A time of 1.0 snaps fully to the pose.
		this.interpolateToPose(poseIn, 1.0f, partNames);
	}
	
	public void loadPosedModel(BookwormModelBase poseIn) {
		this.interpolateToPose(poseIn, 1.0f, null);
	}
	
	public class_1921 getSafeLayer(class_2960 texture) {
		if(texture == null) {
			// A null texture falls back to BookwormRenderUtils.NONE, so the factory never receives
			// null from here.
			return this.layerFactory.apply(BookwormRenderUtils.NONE);
		}
		
		return this.layerFactory.apply(texture);
	}
	
	public void animateModel(class_1297 entity, float limbAngle, float limbDistance, float tickDelta, float headYaw, float headPitch) {}

	@Override
	public void method_2828(class_4587 matrixStackIn, class_4588 bufferIn, int packedLightIn, int packedOverlayIn, float red, float green,
			float blue, float alpha) {
		this.getParts().forEach((modelPart) -> {
            // Only parts with no parent are rendered directly from this list.
            if(modelPart.getParent() == null)
            	modelPart.render(matrixStackIn, bufferIn, packedLightIn, packedOverlayIn, red, green, blue, alpha);
        });
	}
	
	public void renderWithAlpha(class_4587 matrixStackIn, class_4588 bufferIn, int packedLightIn, int packedOverlayIn, float red, float green,
			float blue, Function<BookwormModelRenderer, Float> alphaFunction) {
		this.getParts().forEach((modelPart) -> {
            if(modelPart.getParent() == null)
            	modelPart.renderAlphaFunc(matrixStackIn, bufferIn, packedLightIn, packedOverlayIn, red, green, blue, alphaFunction);
        });
	}
	
	public List<BookwormModelRenderer> getParts() {
		return this.modelParts;
	}
}
