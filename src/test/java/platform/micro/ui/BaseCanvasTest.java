/*
 * Checks BaseCanvas's touch mapping. A down event reaches the drag handlers, a move reaches the
 * release handlers and an up reaches the press handlers. Each event calls the two-argument handler
 * with its coordinates and then the pointer handler with index 0.
 */
package platform.micro.ui;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import platform.ui.graphics.Graphics;
import ysj.main.GameActivity;

@RunWith(RobolectricTestRunner.class)
public class BaseCanvasTest {
	/**
	 * Each handler appends its name and arguments here, so the order of calls can be checked in
	 * one string.
	 */
	private final StringBuilder log = new StringBuilder();

	@Test
	public void touchesGoDownAsDragLiftAsPressAndMoveAsRelease() {
		GameActivity.activity = Robolectric.buildActivity(GameActivity.class).get();
		BaseCanvas canvas = new BaseCanvas() {
			public void onShow() {}
			public void paint(Graphics g) {}
			public void onPointerPressed(int x, int y) { log.append("press ").append(x).append(',').append(y).append(' '); }
			public void onPointerPressed(int p, int x, int y) { log.append("press#").append(p).append(' '); }
			public void onPointerDragged(int x, int y) { log.append("drag ").append(x).append(',').append(y).append(' '); }
			public void onPointerDragged(int p, int x, int y) { log.append("drag#").append(p).append(' '); }
			public void onPointerReleased(int x, int y) { log.append("release ").append(x).append(',').append(y).append(' '); }
			public void onPointerReleased(int p, int x, int y) { log.append("release#").append(p).append(' '); }
		};
		// obtain takes the down time, event time, action, x, y and meta state, so each event
		// carries distinct coordinates that can be matched in the log.
		canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 6, 0));
		canvas.dispatchTouchEvent(MotionEvent.obtain(0, 1, MotionEvent.ACTION_MOVE, 7, 8, 0));
		canvas.dispatchTouchEvent(MotionEvent.obtain(0, 2, MotionEvent.ACTION_UP, 9, 10, 0));
		// The move at 7,8 shows up as "release 7,8" and the up at 9,10 as "press 9,10".
		assertEquals("drag 5,6 drag#0 release 7,8 release#0 press 9,10 press#0 ", log.toString());
	}
}
