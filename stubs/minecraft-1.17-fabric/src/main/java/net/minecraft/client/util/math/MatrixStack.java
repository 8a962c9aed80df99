// Stand-in for Minecraft 1.17 / Fabric (host): only what Bookworm calls.
package net.minecraft.client.util.math;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.util.math.Matrix4f;
import net.minecraft.util.math.Quaternion;

/** A stack of transforms; each call changes the top entry, push/pop save and restore it. */
public class MatrixStack {
	private final Deque<Entry> stack = new ArrayDeque<>();

	public MatrixStack() {
		stack.addLast(new Entry(new Matrix4f()));
	}

	public void translate(double x, double y, double z) {
		peek().model.multiply(Matrix4f.translate((float) x, (float) y, (float) z));
	}

	public void scale(float x, float y, float z) {
		peek().model.multiply(Matrix4f.scale(x, y, z));
	}

	public void multiply(Quaternion rotation) {
		peek().model.multiply(rotation);
	}

	public void push() {
		stack.addLast(new Entry(peek().model.copy()));
	}

	public void pop() {
		if (stack.size() == 1) throw new IllegalStateException("pop without push");
		stack.removeLast();
	}

	public Entry peek() {
		return stack.getLast();
	}

	/** True when every push has been popped. */
	public boolean isEmpty() {
		return stack.size() == 1;
	}

	public static final class Entry {
		private final Matrix4f model;

		Entry(Matrix4f model) {
			this.model = model;
		}

		public Matrix4f getModel() {
			return model;
		}
	}
}
