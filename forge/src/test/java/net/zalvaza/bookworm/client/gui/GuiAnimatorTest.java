/*
 * Drives the animator screen the way a player would, through the statically imported Host helpers.
 * The item opens the screen, then clicks at fixed coordinates on an 854x480 screen load
 * ModelBiped, add frames and keys, edit fields, play, save and load files, pan, zoom and turn. The
 * tests read text inside a rectangle with shown(), raised messages with toasts() and the drawn
 * model with model(), whose entries they compare before and after an action. After each test the
 * screen is closed and every listed model reset, since those models are shared and an edited pose
 * would carry into the next test.
 */
package net.zalvaza.bookworm.client.gui;

import static net.zalvaza.bookworm.client.gui.Host.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.HeadlessException;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderLivingBase;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.zalvaza.bookworm.BookwormMain;
import net.zalvaza.bookworm.client.BookwormConfig;
import net.zalvaza.bookworm.client.ModelLoader;
import net.zalvaza.bookworm.client.animation.ResourcedModel;
import net.zalvaza.bookworm.client.animation.part.BookwormModelBase;
import net.zalvaza.bookworm.client.model.ModelGoblin;
import net.zalvaza.bookworm.common.init.items.BookwormItems;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.input.Mouse;

/** The animator screen driven as a player drives it: 854x480, icon buttons along y 5..25. */
class GuiAnimatorTest {
	/**
	 * Y is the row of the top icon buttons; NEW_FRAME and ADD are the heights of the New Frame and
	 * Add Part To Frame buttons at the left edge.
	 */
	static final int Y = 10, NEW_FRAME = 385, ADD = 415;

	@AfterEach
	void close() {
		mc.displayGuiScreen(null);
		ModelLoader.models.forEach(m -> ((BookwormModelBase) m.getModel()).reset());
	}

	static void loadBiped() throws Exception {
		// x 60 on the top row opens the model picker, and the name is then clicked in its list at
		// x 300.
		click(60, Y);
		click("ModelBiped", 300);
	}

	/** New Frame, pick it, pick the part, Add Part To Frame. */
	static void keyOf(String part) throws Exception {
		click(20, NEW_FRAME);
		click("Frame 0", 700);
		click(part, 0);
		click(10, ADD);
	}

	static void retype(int x, int y, String text) throws Exception {
		click(x, y);
		// Focus the field, press End (LWJGL code 207) once and Back (14) nine times to clear up to
		// nine characters, then type the new text.
		keys(207, '\0', 1);
		keys(14, '\0', 9);
		type(text);
	}

	static List<String> parts() {
		return shown(0, 30, 200, 330);
	}

	/** The frame list, then the key list. */
	static List<String> frames() {
		return shown(700, 30, 854, 480);
	}

	/** Rotation, rotation point, offset (each X, Y, Z), speed, divider, max time. */
	static List<String> fields() {
		return shown(130, 420, 490, 480);
	}

	/**
	 * Width of the drawn model along X: the largest first coordinate minus the smallest.
	 */
	static double span(List<float[]> v) {
		return v.stream().mapToDouble(p -> p[0]).max().getAsDouble() - v.stream().mapToDouble(p -> p[0]).min().getAsDouble();
	}

	static double mean(List<float[]> v, int axis) {
		return v.stream().mapToDouble(p -> p[axis]).average().getAsDouble();
	}

	@Test
	void theAnimatorItemOpensTheAnimator() throws Exception {
		rightClickAnimator();
		assertInstanceOf(GuiAnimator.class, mc.currentScreen);
		assertTrue(shown(0, 0, 854, 480).containsAll(List.of("New Frame", "Add Part To Frame", "Rotation[X,Y,Z]")));
		assertEquals("bookworm:animator#inventory",
				net.minecraftforge.client.model.ModelLoader.getCustomModels().get(BookwormItems.animator).get(0).toString());
		String model = new String(mc.getResourceManager().getResource(new ResourceLocation("bookworm", "models/item/animator.json"))
				.getInputStream().readAllBytes());
		assertTrue(model.contains("\"bookworm:items/animator\""));
		assertNotNull(mc.getResourceManager().getResource(new ResourceLocation("bookworm", "textures/items/animator.png")));
	}

	@Test
	void loadModelListsItsPartsAndSelectsTheFirst() throws Exception {
		rightClickAnimator();
		assertEquals(List.of(), parts());
		click(60, Y);
		assertTrue(shown(300, 60, 600, 400).contains("ModelBiped"));
		click("ModelBiped", 300);
		assertFalse(shown(300, 60, 600, 400).contains("ModelBiped"));
		assertEquals(List.of("head", "body", "rightArm", "leftArm", "rightLeg", "leftLeg"), parts());
		assertEquals(0xFFFF00, colour("head"));
		assertEquals(0xFFFFFF, colour("body"));
		// Each box gives 24 entries, so the six biped parts make 144; the block shown later adds
		// one more box.
		assertEquals(6 * 24, model().size());
	}

	@Test
	void partsFramesAndKeysAreEditedOnTheScreen() throws Exception {
		rightClickAnimator();
		loadBiped();
		keyOf("rightArm");
		// The selected row is drawn in yellow and others in white, as in the part list.
		assertEquals(0xFFFF00, colour("Frame 0"));
		click("rightArm", 700);
		// A new key starts from the part's saved pose: rightArm's rotation point -5, 2, 0 from
		// ModelBiped and speed 1.0, with divider and max time blank.
		assertEquals(List.of("0.0", "0.0", "0.0", "-5.0", "2.0", "0.0", "0.0", "0.0", "0.0", "1.0", "", ""), fields());
		// The first field is rotation X; the one at x 430 is the speed.
		retype(140, 425, "-1.5");
		retype(430, 425, "0.5");
		click(35, 440); // Save Changes
		click("rightArm", 700);
		assertEquals(List.of("-1.5", "0.0", "0.0", "-5.0", "2.0", "0.0", "0.0", "0.0", "0.0", "0.5", "", ""), fields());
		click(160, Y); // Copy
		click(185, Y); // Paste
		// Paste adds the copied key to the selected frame, so rightArm is listed twice.
		assertEquals(List.of("Frame 0", "rightArm", "rightArm"), frames());
		click("head", 0);
		click(30, 462); // Set Part To Selected
		assertEquals(List.of("Frame 0", "head", "rightArm"), frames());
		click(210, Y); // Duplicate
		click(10, 462); // Delete Key: the selected one
		// Duplicate copied Frame 0 while it still held head and rightArm; Delete Key then took
		// head from Frame 0 only, as Frame 1 shows next.
		assertEquals(List.of("Frame 0", "Frame 1", "rightArm"), frames());
		click("Frame 1", 700);
		assertEquals(List.of("Frame 0", "Frame 1", "head", "rightArm"), frames());
		click(10, 440); // Delete Frame
		click("Frame 0", 700);
		assertEquals(List.of("Frame 0", "rightArm"), frames());
		assertEquals(List.of("Key of rightArm copied", "Key of rightArm added to Frame"), toasts());
	}

	@Test
	void playRunsTheAnimationOnTheModelAndStopResetsIt() throws Exception {
		rightClickAnimator();
		loadBiped();
		BookwormModelBase biped = (BookwormModelBase) ((GuiAnimator) mc.currentScreen).loadedModel.getModel();
		keyOf("rightArm");
		click("rightArm", 700);
		retype(140, 425, "1");
		click(35, 440);
		// still is taken after saving, while the model itself is still at rest, since Stop must
		// later bring the entries back to exactly this.
		List<float[]> still = new ArrayList<>(model());
		click(110, Y);
		frame();
		assertTrue(shown(0, 0, 854, 30).contains("Stop Animation"));
		assertEquals(1, biped.getPartByName("rightArm").rotateAngleX);
		// Turning the arm about X moves its vertices in Z, so the mean Z changes.
		assertNotEquals(mean(still, 2), mean(model(), 2));
		click(110, Y);
		assertTrue(shown(0, 0, 854, 30).contains("Play Animation"));
		assertEquals(0, biped.getPartByName("rightArm").rotateAngleX);
		assertArrayEquals(still.toArray(), model().toArray());
	}

	@Test
	void saveAnimationWritesANewFileAndLoadAnimationReadsItBack() throws Exception {
		rightClickAnimator();
		// Leftovers from earlier runs are removed so the first save gets the plain name and the
		// second the suffix 1.
		for (File f : BookwormMain.export.listFiles())
			if (f.getName().startsWith("model biped_animation"))
				f.delete();
		loadBiped();
		keyOf("rightArm");
		click(20, NEW_FRAME);
		click(20, NEW_FRAME);
		click("Frame 2", 700);
		// The part selected by keyOf is still rightArm, so Frame 2 gets a rightArm key and Frame 1
		// stays empty.
		click(10, ADD);
		click(35, Y);
		click(35, Y);
		assertTrue(new File(BookwormMain.export, "model biped_animation.json").isFile());
		assertTrue(new File(BookwormMain.export, "model biped_animation1.json").isFile());
		assertEquals(List.of("Animation Saved", "Animation Saved"), toasts());
		// Loading the model again empties the frame list, so the frames seen after the file is
		// loaded come from the file.
		loadBiped();
		assertEquals(List.of(), frames());
		click(85, Y);
		click("model biped_animation.json", 300);
		assertEquals(List.of("Frame 0", "Frame 1", "Frame 2"), frames());
		click("Frame 0", 700);
		click("rightArm", 700);
		assertEquals(List.of("0.0", "0.0", "0.0", "-5.0", "2.0", "0.0", "0.0", "0.0", "0.0", "1.0", "", ""), fields());
	}

	@Test
	void infoBlockSettingsEscapeAndTheConfiguredBackground() throws Exception {
		// In headless mode the desktop call behind Settings throws HeadlessException, which the
		// test expects.
		System.setProperty("java.awt.headless", "true");
		start();
		File cfg = BookwormConfig.config.getConfigFile();
		String text = Files.readString(cfg.toPath());
		// Every colour value in the config becomes #ff8000 while the screen opens, and the file is
		// put back in finally.
		Files.writeString(cfg.toPath(), text.replaceAll("=#\\w+", "=#ff8000"));
		try {
			rightClickAnimator();
		} finally {
			Files.writeString(cfg.toPath(), text);
		}
		float[] back = Tessellator.getInstance().getBuffer().vertices.stream().filter(v -> v[1] == 3720).findFirst().get();
		// #ff8000 as float channels: ff is 1, 80 is 128/255 and 00 is 0.
		assertArrayEquals(new float[] {1, 128 / 255f, 0}, new float[] {back[5], back[6], back[7]});
		click(10, Y);
		assertEquals(List.of("Created by Alex Rivers & Sam Porter"), toasts());
		loadBiped();
		// Hovering the button at x 135 only shows its label; a click then shows the block, one
		// more box of 24 entries.
		mouse(135, Y, -1, false);
		assertTrue(shown(0, 0, 854, 30).contains("Show Block"));
		assertEquals(144, model().size());
		click(135, Y);
		assertTrue(shown(0, 0, 854, 30).contains("Hide Block"));
		assertEquals(144 + 24, model().size());
		// Settings: the toast, then the desktop call, which a machine without a desktop refuses
		Mouse.queueEvent(235, Y, 0, true, 0);
		assertThrows(HeadlessException.class, Host::frame);
		mouse(235, Y, 0, false);
		assertEquals(List.of("Attempting To Open File"), toasts());
		keys(1, '\0', 1);
		assertNull(mc.currentScreen);
	}

	public static class Bare extends BookwormModelBase {
	}

	/**
	 * Broken throws on every render, to check how the screen handles a model that cannot be drawn.
	 */
	public static class Broken extends BookwormModelBase {
		@Override
		public void render(Entity e, float a, float b, float c, float d, float f, float scale) {
			throw new IllegalStateException();
		}
	}

	@Test
	void aMissingSelectionIsToastedInsteadOfActedOn() throws Exception {
		rightClickAnimator();
		// No model is loaded yet, so every action here is refused with a message, in the order
		// checked at the end.
		click(10, ADD);
		click(35, 440); // Save Changes
		click(30, 462); // Set Part To Selected
		click(160, Y); // Copy
		click(185, Y); // Paste
		click(210, Y); // Duplicate
		click(10, 440); // Delete Frame
		click(10, 462); // Delete Key
		loadBiped();
		click(10, ADD);
		keyOf("head");
		click("head", 700);
		// An empty field makes Save Changes refuse with the fill-every-field message, while the
		// key stays selected for Copy.
		retype(140, 425, "");
		click(35, 440);
		click(160, Y);
		// Reloading the model empties the frames but keeps the copied key, so Paste asks for a
		// frame instead.
		loadBiped();
		click(185, Y);
		click(10, 462);
		// Bare has no parts, so after loading it Add Part To Frame has a frame but no part to add.
		ModelLoader.models.add(new ResourcedModel(new Bare(), new ResourceLocation("bookworm:textures/entity/none.png")));
		try {
			click(60, Y);
			click("Bare", 300);
		} finally {
			ModelLoader.models.remove(ModelLoader.models.size() - 1);
		}
		assertEquals(List.of(), parts());
		click(20, NEW_FRAME);
		click("Frame 0", 700);
		click(10, ADD);
		assertEquals(List.of("Load a model", "Select a key to change", "Select a key and a part", "Select a key to copy",
				"Copy a key to paste", "Select a frame to duplicate", "Select a frame to delete", "Select a key to delete",
				"Select a frame", "Fill every field with a number", "Key of head copied",
				"Select a frame to copy to", "Select a frame to delete the key from", "Select a part"), toasts());
	}

	@Test
	void fieldsTakeNumbersOnlyAndMovementKeysPanUpTo100() throws Exception {
		rightClickAnimator();
		click(140, 425);
		// E and space are refused by the field; -2.5 is taken whole and the next field stays
		// empty.
		keys(18, 'e', 1);
		keys(57, ' ', 1);
		type("-2.5");
		assertEquals(List.of("-2.5", ""), fields().subList(0, 2));
		loadBiped();
		List<float[]> at = new ArrayList<>(model());
		// D moves the drawn model right, A left, W up (lower Y) and S down; each run of presses
		// ends at the 100 limit in that direction.
		keys(32, 'd', 61);
		assertEquals(100, mean(model(), 0) - mean(at, 0), 1e-3);
		keys(30, 'a', 111);
		assertEquals(-100, mean(model(), 0) - mean(at, 0), 1e-3);
		keys(17, 'w', 51);
		assertEquals(-100, mean(model(), 1) - mean(at, 1), 1e-3);
		keys(31, 's', 101);
		assertEquals(100, mean(model(), 1) - mean(at, 1), 1e-3);
	}

	@Test
	void theWheelZoomsFrom25To200AndOnlyTheConfiguredButtonTurns() throws Exception {
		rightClickAnimator();
		loadBiped();
		mouse(427, 300, -1, false);
		double at55 = span(model());
		// Pairs of wheel delta and expected zoom, starting from 55: delta 120 gives 61, and large
		// deltas stop at 200 and 25; the model's width scales with the zoom.
		int[][] wheel = {{120, 61}, {10000, 200}, {-10000, 25}};
		for (int[] w : wheel) {
			Mouse.queueEvent(427, 300, -1, false, w[0]);
			frame();
			assertEquals(w[1] / 55.0, span(model()) / at55, 1e-4);
		}
		mouse(100, 100, -1, false);
		Mouse.queueEvent(100, 100, -1, false, 120);
		frame();
		assertEquals(25 / 55.0, span(model()) / at55, 1e-4); // over the part list the wheel scrolls the list
		List<float[]> still = new ArrayList<>(model());
		// Each button is pressed, dragged and released; only button 2, the middle button set in
		// the config by default, turns the model.
		for (int button : new int[] {0, 1, 2}) {
			Mouse.queueEvent(400, 300, button, true, 0);
			Mouse.queueEvent(420, 310, -1, false, 0);
			mouse(420, 310, button, false);
			assertEquals(button == 2, !Arrays.deepEquals(still.toArray(), model().toArray()));
		}
		// A second middle drag is expected to bring the model back to the pose from before the
		// loop.
		Mouse.queueEvent(420, 310, 2, true, 0);
		Mouse.queueEvent(410, 300, -1, false, 0);
		mouse(410, 300, 2, false);
		assertArrayEquals(still.toArray(), model().toArray());
	}

	@Test
	void savingNeedsAModelAndLoadingListsJsonFilesAndNeedsAModel() throws Exception {
		rightClickAnimator();
		int files = BookwormMain.export.list().length;
		// Saving with no model loaded writes no file.
		click(35, Y);
		assertEquals(files, BookwormMain.export.list().length);
		File json = new File(BookwormMain.export, "empty.json"), text = new File(BookwormMain.export, "notes.txt");
		Files.writeString(json.toPath(), "{}");
		Files.writeString(text.toPath(), "");
		try {
			click(85, Y);
			List<String> rows = shown(300, 60, 600, 400);
			assertTrue(rows.contains("empty.json") && !rows.contains("notes.txt"));
			click("empty.json", 300);
			assertFalse(shown(300, 60, 600, 400).contains("empty.json"));
		} finally {
			json.delete();
			text.delete();
		}
		// The load refusal is the only message, so the save click without a model raises none.
		assertEquals(List.of("Animation cannot be loaded without a model"), toasts());
	}

	@Test
	void aModelThatFailsToRenderIsToastedOnceUntilAModelIsLoaded() throws Exception {
		rightClickAnimator();
		ModelLoader.models.add(new ResourcedModel(new Broken(), new ResourceLocation("bookworm:textures/entity/none.png")));
		try {
			for (int i = 0; i < 2; i++) {
				click(60, Y);
				click("Broken", 300);
				frame();
				// Each time Broken is loaded and a frame drawn, exactly one failure message is
				// recorded.
				assertEquals(List.of("Model failed to render"), toasts());
			}
		} finally {
			ModelLoader.models.remove(ModelLoader.models.size() - 1);
		}
		loadBiped();
		assertEquals(144, model().size());
	}

	abstract static class Walker extends EntityLivingBase {
		Walker() {
			// The world is null; these classes only serve as keys in the renderer map and, being
			// abstract, are never instantiated.
			super(null);
		}
	}

	abstract static class Goblin extends Walker {
	}

	static class Renderer extends RenderLivingBase<EntityLivingBase> {
		final ResourceLocation skin = new ResourceLocation("bookworm:textures/entity/none.png");

		Renderer(ModelBase model) {
			super(mc.getRenderManager(), model, 0.5F);
		}

		@Override
		protected ResourceLocation getEntityTexture(EntityLivingBase entity) {
			return skin;
		}
	}

	@Test
	void livingRenderersWithABookwormModelJoinThePickerInClassNameOrder() throws Exception {
		start();
		List<ResourcedModel> models = new ArrayList<>(ModelLoader.models);
		Map<Class<? extends Entity>, Render<? extends Entity>> renders = mc.getRenderManager().entityRenderMap;
		// Bare, a BookwormModelBase, must join the picker; ModelGoblin must not.
		renders.put(Walker.class, new Renderer(new Bare()));
		renders.put(Goblin.class, new Renderer(new ModelGoblin()));
		try {
			BookwormMain.proxy.postInit(new FMLPostInitializationEvent(Side.CLIENT));
			rightClickAnimator();
			click(60, Y);
			List<String> rows = shown(300, 60, 600, 400);
			assertEquals(rows.indexOf("ModelBiped") - 1, rows.indexOf("Bare")); // ...gui.GuiAnimatorTest$Bare < ...model.ModelBiped
			assertFalse(rows.contains("ModelGoblin"));
		} finally {
			// The model list and the renderer map are shared, so both are put back even if an
			// assertion fails.
			ModelLoader.models.clear();
			ModelLoader.models.addAll(models);
			renders.remove(Walker.class);
			renders.remove(Goblin.class);
		}
	}
}
