package net.zalvaza.bookworm.client.animation.part;

import java.util.function.Function;

import net.minecraft.client.model.ModelPart;
import net.minecraft.client.render.VertexConsumer;
import net.minecraft.client.util.math.MatrixStack;

/**
 * A named part of a BookwormModelBase. Pivot, rotation, mirror and cuboids are the host part's;
 * this adds a name, an offset (in pixels, like the pivot), a parent and a saved default pose.
 */
public class BookwormModelRenderer extends ModelPart {

	public String boxName;

	public float offsetX;
	public float offsetY;
	public float offsetZ;

	/** The pose stored by save() and restored by load(). */
	public float defaultRotationX;
	public float defaultRotationY;
	public float defaultRotationZ;
	public float defaultOffsetX;
	public float defaultOffsetY;
	public float defaultOffsetZ;
	public float defaultPositionX;
	public float defaultPositionY;
	public float defaultPositionZ;

	private BookwormModelRenderer parent;

	/**
	 * A part that is not listed in the model's parts (BookwormModelBase lists its own placeholder).
	 */
	public BookwormModelRenderer(BookwormModelBase model, String name) {
		this(model, 0, 0, name, false);
	}

	/**
	 * A part with its texture offset, listed in the model's parts so getPartByName finds it. The
	 * texture size is the model's at this time.
	 */
	public BookwormModelRenderer(BookwormModelBase model, int u, int v, String name) {
		this(model, u, v, name, true);
	}

	private BookwormModelRenderer(BookwormModelBase model, int u, int v, String name, boolean listed) {
		super(model.textureWidth, model.textureHeight, u, v);
		this.boxName = name;
		if(listed) {
			model.modelParts.add(this);
		}
	}

	/**
	 * Stores the current rotation, offset and pivot as the default pose.
	 */
	public void save() {
		this.defaultRotationX = this.pitch;
		this.defaultRotationY = this.yaw;
		this.defaultRotationZ = this.roll;
		this.defaultOffsetX = this.offsetX;
		this.defaultOffsetY = this.offsetY;
		this.defaultOffsetZ = this.offsetZ;
		this.defaultPositionX = this.pivotX;
		this.defaultPositionY = this.pivotY;
		this.defaultPositionZ = this.pivotZ;
	}

	/**
	 * Puts the part back into the pose stored by save().
	 */
	public void load() {
		this.pitch = this.defaultRotationX;
		this.yaw = this.defaultRotationY;
		this.roll = this.defaultRotationZ;
		this.offsetX = this.defaultOffsetX;
		this.offsetY = this.defaultOffsetY;
		this.offsetZ = this.defaultOffsetZ;
		this.pivotX = this.defaultPositionX;
		this.pivotY = this.defaultPositionY;
		this.pivotZ = this.defaultPositionZ;
	}

	/**
	 * Null for a root part.
	 */
	public BookwormModelRenderer getParent() {
		return this.parent;
	}

	/**
	 * The child is drawn in this part's frame, after this part's cuboids. A BookwormModelRenderer
	 * child gets this part as its parent.
	 */
	@Override
	public void addChild(ModelPart part) {
		super.addChild(part);
		if(part instanceof BookwormModelRenderer) {
			((BookwormModelRenderer) part).parent = this;
		}
	}

	/**
	 * Draws the cuboids at the offset, pivot and rotation, then the children in that frame.
	 */
	@Override
	public void render(MatrixStack matrices, VertexConsumer vertices, int light, int overlay, float red, float green, float blue, float alpha) {
		if(!this.visible) {
			return;
		}
		matrices.push();
		this.transform(matrices);
		this.renderCuboids(matrices.peek(), vertices, light, overlay, red, green, blue, alpha);
		for(ModelPart child : this.children) {
			child.render(matrices, vertices, light, overlay, red, green, blue, alpha);
		}
		matrices.pop();
	}

	/**
	 * As render, with each part's alpha, this one's and its children's, from alphaFunction.
	 */
	public void renderAlphaFunc(MatrixStack matrices, VertexConsumer vertices, int light, int overlay, float red, float green, float blue, Function<BookwormModelRenderer, Float> alphaFunction) {
		if(!this.visible) {
			return;
		}
		float alpha = alphaFunction.apply(this);
		matrices.push();
		this.transform(matrices);
		this.renderCuboids(matrices.peek(), vertices, light, overlay, red, green, blue, alpha);
		for(ModelPart child : this.children) {
			if(child instanceof BookwormModelRenderer) {
				((BookwormModelRenderer) child).renderAlphaFunc(matrices, vertices, light, overlay, red, green, blue, alphaFunction);
			} else {
				child.render(matrices, vertices, light, overlay, red, green, blue, alpha);
			}
		}
		matrices.pop();
	}

	/**
	 * Moves by the offset, then to the pivot, and turns by the rotation.
	 */
	private void transform(MatrixStack matrices) {
		matrices.translate(this.offsetX / 16.0F, this.offsetY / 16.0F, this.offsetZ / 16.0F);
		this.rotate(matrices);
	}

}
