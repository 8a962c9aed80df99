/*
 * Checks the mod's start-up against the game's entity renderer map and ModelLoader.models. Each
 * test starts with both emptied and ends with the copies taken at construction put back, so
 * renderers and models added here never reach other tests. The first test runs a whole launch into
 * a fresh folder and checks its folders, config, item, listeners, channel, GUI handler and model
 * list. The second calls the client proxy's postInit alone to see which renderers stay out of the
 * list. Model entries are compared as the model's simple class name, a space and its texture.
 */
package net.zalvaza.bookworm;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.entity.*;
import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.eventhandler.EventBus;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.launcher.Launcher;
import net.minecraftforge.fml.relauncher.Side;
import net.zalvaza.bookworm.client.ModelLoader;
import net.zalvaza.bookworm.client.animation.ResourcedModel;
import net.zalvaza.bookworm.client.animation.part.BookwormModelBase;
import net.zalvaza.bookworm.client.gui.GuiHandler;
import net.zalvaza.bookworm.client.model.ModelGoblin;
import net.zalvaza.bookworm.common.event.BookwormEventHandler;
import net.zalvaza.bookworm.common.init.items.BookwormItems;
import net.zalvaza.bookworm.common.network.BookwormPacketHandler;
import net.zalvaza.bookworm.proxy.ClientProxy;
import org.junit.jupiter.api.*;

class ForgeStartTest {
	/**
	 * Gob is a subclass of Worm, so the map holds a parent and a child class, each with its own
	 * renderer.
	 */
	static class Worm extends EntityLiving { Worm(World w) { super(w); } }
	static class Gob extends Worm { Gob(World w) { super(w); } }
	static class WormModel extends BookwormModelBase {}
	static final RenderManager RM = Minecraft.getMinecraft().getRenderManager();
	/**
	 * BIPED is expected in every model list whatever renderers a test adds, so it does not come
	 * from the test's renderers.
	 */
	static final String SKIN = "test:textures/skin.png", BIPED = "ModelBiped bookworm:textures/entity/npc_skin.png";

	/** A mod's renderer: the first texture it declares is its skin. */
	static class Skinned extends RenderLivingBase<Worm> {
		/**
		 * Only skin is ever returned as the texture; eyes is never handed out.
		 */
		final ResourceLocation skin = new ResourceLocation(SKIN), eyes = new ResourceLocation("test:textures/eyes.png");
		Skinned(ModelBase model) { super(RM, model, 0.5F); }
		protected ResourceLocation getEntityTexture(Worm e) { return skin; }
	}

	static class Bare extends RenderLivingBase<Worm> {
		Bare(ModelBase model) { super(RM, model, 0.5F); }
		protected ResourceLocation getEntityTexture(Worm e) { return null; }
	}

	/**
	 * JUnit makes a new instance for each test method by default, so these copies are the state
	 * just before that test's fresh().
	 */
	final Map<Class<? extends Entity>, Render<? extends Entity>> renderers = RM.entityRenderMap,
			savedRenderers = new LinkedHashMap<>(renderers);
	final List<ResourcedModel> savedModels = new ArrayList<>(ModelLoader.models);

	@BeforeEach
	void fresh() { renderers.clear(); ModelLoader.models.clear(); }

	@AfterEach
	void restore() {
		renderers.clear(); renderers.putAll(savedRenderers);
		ModelLoader.models.clear(); ModelLoader.models.addAll(savedModels);
	}

	static List<String> models() {
		return ModelLoader.models.stream().map(m -> m.getModel().getClass().getSimpleName() + " " + m.getResource()).toList();
	}

	@Test
	void startMakesFoldersConfigItemHandlersChannelAndModelList() throws Exception {
		File dir = new File("start7");
		// Files.walk lists a folder before its contents; the reverse sort deletes contents first,
		// so each folder is already empty when its own delete runs.
		if (dir.exists()) try (Stream<Path> s = Files.walk(dir.toPath())) { s.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete()); }
		renderers.put(Worm.class, new Skinned(new WormModel()));
		renderers.put(Gob.class, new Skinned(new ModelGoblin()));
		// The item and channel held before the launch, so the assertNotSame checks below prove the
		// launch replaced them.
		Object[] before = {BookwormItems.animator, BookwormPacketHandler.net};
		Launcher.main(new String[] {BookwormMain.class.getName(), dir.getPath()});

		assertTrue(new File(dir, "mods/bookworm animator/animations").isDirectory());
		assertTrue(new File(dir, "config/Bookworm/Bookworm.cfg").isFile());
		Item animator = Item.REGISTRY.getObject(new ResourceLocation("bookworm:animator"));
		assertInstanceOf(BookwormItems.ItemAnimator.class, animator);
		assertNotSame(before[0], animator);
		assertEquals("bookworm:animator#inventory", net.minecraftforge.client.model.ModelLoader.getCustomModels().get(animator).get(0).toString());
		// The mod's handler must be the newest listener on both the Forge bus and the FML bus.
		for (EventBus bus : List.of(MinecraftForge.EVENT_BUS, FMLCommonHandler.instance().bus()))
			assertInstanceOf(BookwormEventHandler.class, bus.getListeners().get(bus.getListeners().size() - 1));
		assertNotSame(before[1], BookwormPacketHandler.net);
		assertSame(BookwormPacketHandler.net, NetworkRegistry.INSTANCE.getChannels().get("BOOKWORM"));
		assertInstanceOf(GuiHandler.class, NetworkRegistry.INSTANCE.getGuiHandlers().get(BookwormMain.instance));
		// "ForgeStartTest$" sorts before "client."; the goblin is no BookwormModelBase
		assertEquals(List.of("WormModel " + SKIN, BIPED), models());
	}

	@Test
	void postInitSkipsRenderersWithoutTextureOrNotLiving() {
		// Worm's renderer has no texture and Gob's is a plain Render rather than a living one;
		// neither may add an entry, leaving only BIPED.
		renderers.put(Worm.class, new Bare(new WormModel()));
		renderers.put(Gob.class, new Render<Gob>(RM) {
			final ResourceLocation skin = new ResourceLocation(SKIN);
			protected ResourceLocation getEntityTexture(Gob e) { return skin; }
		});
		new ClientProxy().postInit(new FMLPostInitializationEvent(Side.CLIENT));
		assertEquals(List.of(BIPED), models());
	}
}
