// Stand-in for Minecraft 1.17 / Fabric (host): only what Bookworm calls.
package net.minecraft.client;

import net.minecraft.client.network.ClientPlayerEntity;
import net.minecraft.client.option.GameOptions;
import net.minecraft.client.render.block.BlockRenderManager;
import net.minecraft.entity.Entity;
import net.minecraft.resource.ResourceManager;

/** The running client: its player, the entity the camera follows, options and managers. */
public class MinecraftClient {
	private static final MinecraftClient INSTANCE = new MinecraftClient();
	public ClientPlayerEntity player;
	public final GameOptions options = new GameOptions();
	private Entity cameraEntity;
	private final ResourceManager resourceManager = new ResourceManager(MinecraftClient.class.getClassLoader());
	private final BlockRenderManager blockRenderManager = new BlockRenderManager();

	public static MinecraftClient getInstance() {
		return INSTANCE;
	}

	public static boolean isHudEnabled() {
		return !INSTANCE.options.hudHidden;
	}

	public Entity getCameraEntity() {
		return cameraEntity;
	}

	/**
	 * This only stores the entity. The game's client also tells its game renderer about the new
	 * camera entity.
	 */
	public void setCameraEntity(Entity entity) {
		cameraEntity = entity;
	}

	public ResourceManager getResourceManager() {
		return resourceManager;
	}

	public BlockRenderManager getBlockRenderManager() {
		return blockRenderManager;
	}
}
