package net.zalvaza.bookworm.client.gui;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer.Drawn;
import net.minecraft.client.gui.toasts.IToast;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraftforge.fml.launcher.Launcher;
import net.zalvaza.bookworm.BookwormMain;
import net.zalvaza.bookworm.common.init.items.BookwormItems;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

/** Plays the game as a player: starts the edition once, then clicks, types and runs frames, reading back what is shown. */
public class Host {
	public static final Minecraft mc = Minecraft.getMinecraft();
	private static final Set<IToast> seen = Collections.newSetFromMap(new IdentityHashMap<>());
	private static final List<String> shownToasts = new ArrayList<>();

	public static void start() throws Exception {
		if (BookwormMain.instance == null)
			Launcher.main(new String[] {BookwormMain.class.getName(), new File("").getAbsolutePath()});
	}

	/** Joins a world with the animator in hand and right-clicks it. */
	static EntityPlayer rightClickAnimator() throws Exception {
		start();
		toasts();
		EntityPlayer player = Launcher.joinSinglePlayer("Player");
		ItemStack stack = new ItemStack(BookwormItems.animator);
		player.inventory.setInventorySlotContents(0, stack);
		stack.useItemRightClick(player.world, player, EnumHand.MAIN_HAND);
		frame();
		return player;
	}

	static void frame() throws IOException {
		mc.runGameLoop();
		collect();
	}

	static void mouse(int x, int y, int button, boolean down) throws IOException {
		Mouse.queueEvent(x, y, button, down, 0);
		frame();
	}

	static void click(int x, int y) throws IOException {
		mouse(x, y, 0, true);
		mouse(x, y, 0, false);
	}

	/** Clicks the row (or label) drawn with that text, the first from x on. */
	static void click(String text, int x) throws IOException {
		Drawn d = mc.fontRenderer.drawn.stream().filter(t -> t.text().equals(text) && t.x() >= x).findFirst().orElseThrow();
		click(d.x() + 1, d.y() + 2);
	}

	static void keys(int code, char c, int times) throws IOException {
		for (int i = 0; i < times; i++) {
			Keyboard.queueEvent(code, c, true);
			Keyboard.queueEvent(code, c, false);
		}
		frame();
	}

	/** Types digits, '.' and '-' on their keys. */
	static void type(String s) throws IOException {
		for (char c : s.toCharArray())
			keys(c == '.' ? 52 : c == '-' ? 12 : c == '0' ? 11 : c - '0' + 1, c, 1);
	}

	/** The texts drawn last frame from (x0, y0) to (x1, y1), in drawing order. */
	static List<String> shown(int x0, int y0, int x1, int y1) {
		return mc.fontRenderer.drawn.stream().filter(t -> t.x() >= x0 && t.x() < x1 && t.y() >= y0 && t.y() < y1).map(Drawn::text).toList();
	}

	static int colour(String text) {
		return mc.fontRenderer.drawn.stream().filter(t -> t.text().equals(text)).findFirst().orElseThrow().color();
	}

	/** What each toast added since the last call shows. */
	static List<String> toasts() {
		collect();
		List<String> out = new ArrayList<>(shownToasts);
		shownToasts.clear();
		return out;
	}

	/** Reads each new toast as it draws itself, before it can time out. */
	private static void collect() {
		List<Drawn> drawn = mc.fontRenderer.drawn;
		for (IToast toast : mc.getToastGui().getToasts()) {
			if (seen.add(toast)) {
				int n = drawn.size();
				toast.draw(mc.getToastGui(), 0);
				shownToasts.add(String.join("", drawn.subList(n, drawn.size()).stream().map(Drawn::text).toList()));
				drawn.subList(n, drawn.size()).clear();
			}
		}
	}

	/** The model's vertices of the last frame: after the play and block buttons, before the background. */
	static List<float[]> model() {
		List<float[]> v = Tessellator.getInstance().getBuffer().vertices;
		int end = 16;
		while (v.get(end)[1] != 3720)
			end++;
		return v.subList(16, end);
	}
}
