// Stand-in for Minecraft 1.12 / Forge (host): only what Bookworm calls.
package net.minecraft.client;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiIngame;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.toasts.GuiToast;
import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.client.renderer.BlockRendererDispatcher;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.IResourceManager;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

/**
 * The game client. Its display is displayWidth by displayHeight with a gui scale of 1. The host runs
 * it frame by frame with runGameLoop: the shown screen takes the queued input, then the frame is
 * drawn (screen, then toasts).
 */
public class Minecraft {
	private static Minecraft instance;

	/** The game directory ("." until the launcher sets it). */
	public File mcDataDir = new File(".");
	public int displayWidth = 854;
	public int displayHeight = 480;
	public final FontRenderer fontRenderer = new FontRenderer();
	public final GameSettings gameSettings = new GameSettings();
	public final GuiIngame ingameGUI = new GuiIngame();
	public World world;
	public EntityPlayer player;
	public GuiScreen currentScreen;
	/** The connection to the (integrated) server, once a world is joined. */
	public NetHandlerPlayClient connection;
	private final RenderManager renderManager = new RenderManager();
	private final TextureManager textureManager = new TextureManager();
	private final BlockRendererDispatcher blockRenderDispatcher = new BlockRendererDispatcher();
	private final GuiToast toastGui = new GuiToast(this);
	private final IResourceManager resourceManager = location -> {
		String path = "assets/" + location.getResourceDomain() + "/" + location.getResourcePath();
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		URL url = (loader != null ? loader : Minecraft.class.getClassLoader()).getResource(path);
		if (url == null) {
			throw new FileNotFoundException(location.toString());
		}
		InputStream in = url.openStream();
		return () -> in;
	};

	public static Minecraft getMinecraft() {
		if (instance == null) {
			instance = new Minecraft();
		}
		return instance;
	}

	public static long getSystemTime() {
		return System.nanoTime() / 1000000L;
	}

	/** Shows the screen (null closes the one shown), sized to the display. */
	public void displayGuiScreen(GuiScreen guiScreenIn) {
		if (currentScreen != null) {
			currentScreen.onGuiClosed();
		}
		currentScreen = guiScreenIn;
		if (guiScreenIn != null) {
			guiScreenIn.setWorldAndResolution(this, displayWidth, displayHeight);
		}
	}

	/** One tick: the shown screen takes the queued input and updates; without a screen the input is used up. */
	public void runTick() throws IOException {
		if (currentScreen != null) {
			currentScreen.handleInput();
			if (currentScreen != null) {
				currentScreen.updateScreen();
			}
		}
		while (currentScreen == null && Mouse.next()) {
		}
		while (currentScreen == null && Keyboard.next()) {
		}
	}

	/** A tick and then a frame: the font renderer and the buffer start empty, the screen is drawn at the mouse, then the toasts. */
	public void runGameLoop() throws IOException {
		runTick();
		fontRenderer.drawn.clear();
		Tessellator.getInstance().getBuffer().reset();
		if (currentScreen != null) {
			currentScreen.drawScreen(Mouse.getX(), Mouse.getY(), 0.0F);
		}
		toastGui.drawToast();
	}

	public NetHandlerPlayClient getConnection() {
		return connection;
	}

	public RenderManager getRenderManager() {
		return renderManager;
	}

	public TextureManager getTextureManager() {
		return textureManager;
	}

	public IResourceManager getResourceManager() {
		return resourceManager;
	}

	public BlockRendererDispatcher getBlockRendererDispatcher() {
		return blockRenderDispatcher;
	}

	public GuiToast getToastGui() {
		return toastGui;
	}
}
