/*
 * Sends platform input and the frame loop to the current Screen and an optional overlay, all
 * through static state. Pointer coordinates are scaled by 1000/designWidth and 1000/designHeight
 * and are dropped while suspended. onShow sets suspended through reset, and paint clears it after
 * a frame is drawn. Each timer tick in run does three things: it pumps the registered socket
 * clients, replays any pending key or drag at most once per repaintDelay, and updates the screens
 * before starting a PaintThread to repaint.
 */
package engine;

import app.graphics.BlendDrawer;
import app.graphics.PixelDrawer;
import java.util.Enumeration;
import java.util.Vector;
import net.valroza.SocketClient;
import platform.micro.ui.BaseCanvas;
import platform.ui.graphics.Font;
import platform.ui.graphics.Graphics;
import platform.micro.ui.Surface;

public final class GameCanvas extends BaseCanvas implements Runnable {
	private static Screen display;
	private static Screen overlay;

	/**
	 * Drawing surface
	 */
	private static Surface canvas;

	public static short screenWidth;
	public static short screenHeight;

	// Reference size used to scale pointer coordinates
	public static short designWidth = 1000;
	public static short designHeight = 1000;

	/**
	 * Delays: repaint delay and frame budget
	 */
	public static short repaintDelay;
	public static short frameBudget;

	static byte gridCols;
	static byte gridRows;

	public static PixelDrawer textBundle;
	public static Font font = Font.getFont(0, 0, 8);

	/**
	 * Width of one wide CJK glyph in the default font, cast to a byte.
	 */
	public static byte glyphWidth = (byte) font.charWidth('一');
	public static byte lineHeight = (byte) font.getHeight();

	public static boolean logEnabled = true;

	/**
	 * While this is true, the pointer handlers ignore input and run skips the pending-input
	 * replay; paint sets it to false.
	 */
	public static boolean suspended = true;

	private static int[] pendingPos;
	// key
	private static int pendingValue;
	public static boolean batching;
	private static int batchMask;
	private static Vector listeners;

	public static boolean cacheEnabled = true;
	private static Vector extras;

	private static GameApp app;

	private static FrameTimer timer;
	private static boolean halted;
	private long lastRepaint;

	public static int pendingRepaints = 0;

	public GameCanvas(GameApp app, Screen screen) {
		display = screen;
		GameCanvas.app = app;

		canvas = Surface.getSurface(app);

		log(true);

		textBundle = new BlendDrawer();
		listeners = new Vector();
		extras = new Vector();
		canvas.attach(this);
	}

	/**
	 * 设置 待处理 的 按键 值
	 * 
	 * @param mask
	 */
	public final static void setFlags(int mask) {
		// While batching, flags build up by OR, so 1 and then 4 leaves 5; otherwise each call
		// replaces the pending value.
		if (batching) {
			pendingValue |= mask;
		} else {
			pendingValue = mask;
		}
	}

	public final static void addListener(SocketClient listener) {
		listeners.addElement(listener);
	}

	public static void log(Object value) {
		if (logEnabled) {
			System.out.println(value);
		}
	}

	public final static void setDisplay(Screen audio) {
		display = audio;
	}

	public final static void removeListener(SocketClient listener) {
		listeners.removeElement(listener);
	}

	public final static void setOverlay(Screen o) {
		overlay = o;
	}

	/**
	 * Called from onShow, so a canvas that is shown again waits for a fresh paint and drops any
	 * pending key and drag input.
	 */
	private final static void reset() {
		suspended = true;
		pendingPos = null;
		pendingValue = 0;
		batchMask = 0;
	}

	@Override
	public final void onShow() {
		if (!halted) {
			// Only one timer is started; later onShow calls reuse it.
			if (timer == null) {
				timer = new FrameTimer(canvas, this);
				timer.start();
			}

			reset();

			if (display != null) {
				display.onStart();
			}
		}
	}

	@Override
	public final synchronized void onPointerDragged(int x, int y) {
		if (!suspended) {
			/**
			 * 鼠标 拖动
			 */
			display.onDrag(x * 1000 / designWidth, y * 1000 / designHeight);
			lastRepaint = System.currentTimeMillis();
		}
	}

	@Override
	public final synchronized void onPointerDragged(int action, int x, int y) {
		if (!suspended) {
			display.onDragAt(action, x * 1000 / designWidth, y * 1000
					/ designHeight);
			lastRepaint = System.currentTimeMillis();
		}
	}

	@Override
	public final synchronized void paint(Graphics canvasGraphics) {

		canvasGraphics.setFont(font);
		display.paint(canvasGraphics);

		if (overlay != null) {
			overlay.paint(canvasGraphics);
		}
		suspended = false;
	}

	@Override
	public final synchronized void onPointerPressed(int x, int y) {
		if (!suspended) {
			display.onPress(x * 1000 / designWidth, y * 1000 / designHeight);
			pendingPos = null;
		}
	}

	@Override
	public final synchronized void onPointerPressed(int x, int y, int y1) {
		if (!suspended) {
			// Here the first argument is passed on as the action, and only the second and third
			// are scaled.
			display.onPressAt(x, y * 1000 / designWidth, y1 * 1000
					/ designHeight);
			pendingPos = null;
		}
	}

	@Override
	public final synchronized void onPointerReleased(int x, int y) {
		if (!suspended) {
			display.onRelease(x * 1000 / designWidth, y * 1000 / designHeight);
		}
	}

	@Override
	public final synchronized void onPointerReleased(int action, int x, int y) {
		if (!suspended) {
			display.onReleaseAt(action, x * 1000 / designWidth, y * 1000
					/ designHeight);
		}
	}

	@Override
	public final synchronized void run() {
		SocketClient currentConn;
		Enumeration en;

		// Socket clients process their packets on every tick, even while suspended.
		for (en = listeners.elements(); en.hasMoreElements();) {
			currentConn = (SocketClient) en.nextElement();

			currentConn.processPackets();
		}

		// Held input is replayed only once repaintDelay milliseconds have passed since the last
		// repaint stamp, and drag events also refresh that stamp.
		if (!suspended && lastRepaint + repaintDelay < System.currentTimeMillis()) {
			if (pendingValue != 0) {
				display.onKey(pendingValue);
			}

			if (pendingPos != null) {
				// Goes through the synchronized drag handler, so the stored position is rescaled
				// like a live event.
				onPointerDragged(pendingPos[0], pendingPos[1]);
			}

			lastRepaint = System.currentTimeMillis();
		}

		display.update();

		if (overlay != null) {
			overlay.update();
		}
		// Counts repaints in flight; PaintThread decrements it when its repaint call returns.
		pendingRepaints++;
		PaintThread ptCache = new PaintThread(this);
		ptCache.start();
	}
}
