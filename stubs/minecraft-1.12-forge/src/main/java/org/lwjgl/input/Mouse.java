// Stand-in for LWJGL 2 (the game window's input and OpenGL, host): only what Bookworm and the host call.
package org.lwjgl.input;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The game window's mouse. The host queues events (queueEvent); next() makes the oldest the
 * current event, and button state and position follow the events taken. Positions are screen
 * coordinates with y growing downward (the stand-in's display has a gui scale of 1).
 */
public class Mouse {
	private static final Deque<int[]> events = new ArrayDeque<>();
	private static final boolean[] buttons = new boolean[16];
	private static int[] event = {0, 0, -1, 0, 0};
	private static int x;
	private static int y;

	/** Queues an event: a press or release of button (state), or a move or wheel turn with button -1. */
	public static void queueEvent(int x, int y, int button, boolean state, int dWheel) {
		events.add(new int[] {x, y, button, state ? 1 : 0, dWheel});
	}

	public static boolean next() {
		if (events.isEmpty()) {
			return false;
		}
		event = events.poll();
		x = event[0];
		y = event[1];
		if (event[2] >= 0) {
			buttons[event[2]] = event[3] == 1;
		}
		return true;
	}

	public static int getEventX() {
		return event[0];
	}

	public static int getEventY() {
		return event[1];
	}

	public static int getEventButton() {
		return event[2];
	}

	public static boolean getEventButtonState() {
		return event[3] == 1;
	}

	public static int getEventDWheel() {
		return event[4];
	}

	public static int getX() {
		return x;
	}

	public static int getY() {
		return y;
	}

	public static boolean isButtonDown(int button) {
		return button >= 0 && button < buttons.length && buttons[button];
	}

	public static void setCursorPosition(int newX, int newY) {
		x = newX;
		y = newY;
	}
}
