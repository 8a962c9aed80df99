// Stand-in for Minecraft 1.17 / Fabric (host): only what Bookworm calls.
package net.minecraft.client.font;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.render.VertexConsumerProvider;
import net.minecraft.text.Text;
import net.minecraft.util.math.Matrix4f;

/** Draws text in a fixed-width font of 6 pixels a character, and keeps what it drew. */
public class TextRenderer {
	public final List<Drawn> drawn = new ArrayList<>();

	public int getWidth(String text) {
		return text.length() * 6;
	}

	public int draw(Text text, float x, float y, int color, boolean shadow, Matrix4f matrix, VertexConsumerProvider vertexConsumers, boolean seeThrough, int backgroundColor, int light) {
		float[] at = matrix.transform(x, y, 0.0F, 1.0F);
		drawn.add(new Drawn(text.getString(), at[0], at[1], at[2], color, light));
		return (int) x + getWidth(text.getString());
	}

	/** A text drawn, with where its start landed after the matrix. */
	public record Drawn(String text, float x, float y, float z, int color, int light) {
	}
}
