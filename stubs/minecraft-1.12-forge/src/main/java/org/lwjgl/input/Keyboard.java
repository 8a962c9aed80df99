// Stand-in for LWJGL 2 (the game window's input and OpenGL, host): only what Bookworm and the host call.
package org.lwjgl.input;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The game window's keyboard, with LWJGL 2's key codes and names. The host queues events
 * (queueEvent); next() makes the oldest the current event, and key state follows the events taken.
 */
public class Keyboard {
	public static final int KEY_NONE = 0, KEY_ESCAPE = 1, KEY_BACK = 14, KEY_W = 17, KEY_LCONTROL = 29, KEY_A = 30, KEY_S = 31,
			KEY_D = 32, KEY_LSHIFT = 42, KEY_X = 45, KEY_C = 46, KEY_V = 47, KEY_RSHIFT = 54, KEY_LMENU = 56, KEY_SPACE = 57,
			KEY_RCONTROL = 157, KEY_RMENU = 184, KEY_HOME = 199, KEY_LEFT = 203, KEY_RIGHT = 205, KEY_END = 207, KEY_DELETE = 211;
	private static final String[] NAMES = new String[256];
	private static final Deque<Object[]> events = new ArrayDeque<>();
	private static final boolean[] down = new boolean[256];
	private static Object[] event = {0, '\0', false};

	static {
		String[] first = ("NONE ESCAPE 1 2 3 4 5 6 7 8 9 0 MINUS EQUALS BACK TAB Q W E R T Y U I O P LBRACKET RBRACKET RETURN LCONTROL"
				+ " A S D F G H J K L SEMICOLON APOSTROPHE GRAVE LSHIFT BACKSLASH Z X C V B N M COMMA PERIOD SLASH RSHIFT MULTIPLY"
				+ " LMENU SPACE CAPITAL F1 F2 F3 F4 F5 F6 F7 F8 F9 F10 NUMLOCK SCROLL NUMPAD7 NUMPAD8 NUMPAD9 SUBTRACT NUMPAD4"
				+ " NUMPAD5 NUMPAD6 ADD NUMPAD1 NUMPAD2 NUMPAD3 NUMPAD0 DECIMAL").split(" ");
		System.arraycopy(first, 0, NAMES, 0, first.length);
		String[] more = ("87 F11 88 F12 156 NUMPADENTER 157 RCONTROL 181 DIVIDE 184 RMENU 199 HOME 200 UP 201 PRIOR 203 LEFT"
				+ " 205 RIGHT 207 END 208 DOWN 209 NEXT 210 INSERT 211 DELETE 219 LMETA 220 RMETA").split(" ");
		for (int i = 0; i < more.length; i += 2) {
			NAMES[Integer.parseInt(more[i])] = more[i + 1];
		}
	}

	/** Queues a key event: the key code, the character it types (0 for none) and whether it goes down. */
	public static void queueEvent(int key, char character, boolean state) {
		events.add(new Object[] {key, character, state});
	}

	public static boolean next() {
		if (events.isEmpty()) {
			return false;
		}
		event = events.poll();
		down[(Integer) event[0]] = (Boolean) event[2];
		return true;
	}

	public static int getEventKey() {
		return (Integer) event[0];
	}

	public static char getEventCharacter() {
		return (Character) event[1];
	}

	public static boolean getEventKeyState() {
		return (Boolean) event[2];
	}

	public static boolean isKeyDown(int key) {
		return down[key];
	}

	/** The key's name ("A", "1", "MINUS", "SPACE"...), or null for a code without one. */
	public static String getKeyName(int key) {
		return key >= 0 && key < NAMES.length ? NAMES[key] : null;
	}
}
