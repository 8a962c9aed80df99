// Stand-in for Minecraft 1.17 / Fabric (host): only what Bookworm calls.
package net.minecraft.client.render;

/** Gives the vertex consumer that draws with a render layer. */
public interface VertexConsumerProvider {
	VertexConsumer getBuffer(RenderLayer layer);
}
