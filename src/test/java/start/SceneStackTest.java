/*
 * Drives the scene stack through recording scenes. Each Rec appends "name.call" to a shared log,
 * stack() builds a stack with a at the bottom and clears the log, and frame() runs one update,
 * paint and touch and returns what was logged. The tests expect the static SceneManager calls to
 * act on the stack just built, so each test builds its own first. Comparing log strings checks
 * both which scenes were reached and in what order.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import engine.Scene;
import engine.SceneManager;
import platform.ui.graphics.Graphics;

/** The scene stack every screen opens and closes through: scenes in layers, the top one gets the touches. */
public class SceneStackTest {
	/**
	 * Shared by every Rec and read by the test thread; writes and the read-and-clear in taken()
	 * lock on it because a loading scene's show runs on another thread.
	 */
	private final StringBuilder log = new StringBuilder();

	private class Rec extends Scene {
		final String name;

		Rec(String name) {
			this.name = name;
		}

		/**
		 * A scene with a loading scene: the loading scene stands in for it until its show returns,
		 * as the last test checks.
		 */
		Rec(String name, Scene loading) {
			super(loading);
			this.name = name;
		}

		private void log(String what) {
			synchronized (log) {
				log.append(name).append('.').append(what).append(' ');
			}
		}

		@Override public void show() { log("show"); }
		@Override public void hide() { log("hide"); }
		@Override public void update() { log("update"); }
		@Override public void paint(Graphics g) { log("paint"); }
		@Override public void onPress(int x, int y) { log("press"); }
	}

	private final Rec a = new Rec("a"), b = new Rec("b"), c = new Rec("c"), d = new Rec("d");

	/** Starts the stack with a, then empties the log. */
	private SceneManager stack() {
		SceneManager stack = new SceneManager(a) {
			@Override
			public void onStart() {
			}
		};
		taken();
		return stack;
	}

	/** The log since the last call: one frame is update, paint and a touch. */
	private String taken() {
		synchronized (log) {
			String s = log.toString().trim();
			log.setLength(0);
			return s;
		}
	}

	private String frame(SceneManager stack) {
		stack.update();
		stack.paint(null);
		stack.onPress(1, 1);
		return taken();
	}

	@Test
	public void scenesStackInALayerAndTheBottomOneStays() {
		SceneManager stack = stack();
		SceneManager.switchScene(b);
		assertEquals("b.show", taken());
		// Both scenes of the layer are updated and painted, bottom first, but only the top one, b,
		// gets the touch.
		assertEquals("a.update b.update a.paint b.paint b.press", frame(stack));
		SceneManager.switchScene(null);
		SceneManager.switchScene(null);
		assertEquals("b.hide", taken());
		assertEquals("a.update a.paint a.press", frame(stack));
	}

	@Test
	public void layersHideTheOnesBelowAndCloseWhole() {
		SceneManager stack = stack();
		SceneManager.switchScene(b);
		SceneManager.switchLayer(c);
		SceneManager.switchScene(d);
		assertEquals("b.show c.show d.show", taken());
		// A new layer hides the one below: a gets no update or paint while c and d are above it.
		assertEquals("c.update d.update c.paint d.paint d.press", frame(stack));
		// A scene of a lower layer is removed from wherever it is; the top keeps the touches.
		assertTrue(SceneManager.removeScene(b));
		// Once b is gone removeScene reports false, and the duplicate call changes nothing.
		assertFalse(SceneManager.removeScene(b));
		assertEquals("b.hide c.update d.update c.paint d.paint d.press", taken() + " " + frame(stack));
		// saveStack: the next paint draws every layer, bottom first, once.
		SceneManager.saveStack();
		stack.paint(null);
		stack.paint(null);
		// The first paint after saveStack draws a, c and d (b is gone); the second paints only the
		// top layer again.
		assertEquals("a.paint c.paint d.paint c.paint d.paint", taken());
		SceneManager.switchLayer(null);
		// One switchLayer(null) closes c and d together; the second logs nothing, as the bottom
		// layer stays.
		SceneManager.switchLayer(null);
		assertEquals("c.hide d.hide", taken());
		assertEquals("a.update a.paint a.press", frame(stack));
	}

	@Test
	public void removingTheOnlySceneOfTheTopLayerClosesThatLayer() {
		SceneManager stack = stack();
		SceneManager.switchLayer(b);
		assertTrue(SceneManager.removeScene(b));
		assertEquals("b.show b.hide a.update a.paint a.press", taken() + " " + frame(stack));
	}

	@Test
	public void replaceLayerAndResetStackHideWhatTheyDrop() {
		SceneManager stack = stack();
		SceneManager.switchLayer(b);
		SceneManager.replaceLayer(c);
		assertEquals("b.show b.hide c.show", taken());
		SceneManager.switchLayer(null);
		assertEquals("c.hide a.update a.paint a.press", taken() + " " + frame(stack));
		SceneManager.switchLayer(b);
		SceneManager.resetStack(d);
		// resetStack hides each scene it drops, a then b, before showing d, which becomes the new
		// bottom, so the later switchLayer(null) leaves d in place.
		assertEquals("b.show a.hide b.hide d.show", taken());
		SceneManager.switchLayer(null);
		assertEquals("d.update d.paint d.press", frame(stack));
	}

	@Test
	public void aSceneWithALoadingSceneShowsOnItsOwnThreadAndGetsNoTouchesMeanwhile() throws Exception {
		SceneManager stack = stack();
		CountDownLatch shown = new CountDownLatch(1);
		Rec loading = new Rec("l");
		Rec slow = new Rec("s", loading) {
			@Override
			public void show() {
				try {
					// Holds show back until the test counts down, at most 5 s, so the frame below
					// runs while s is still loading.
					shown.await(5, TimeUnit.SECONDS);
				} catch (InterruptedException e) {
					throw new AssertionError(e);
				}
				super.show();
			}
		};
		SceneManager.switchScene(slow);
		assertEquals("a.update l.update a.paint l.paint", frame(stack));
		shown.countDown();
		// Polls up to 500 times 10 ms, about 5 s, for the other thread to finish show and hide l.
		for (int i = 0; i < 500 && !log.toString().contains("l.hide"); i++) {
			Thread.sleep(10);
		}
		assertEquals("s.show l.hide", taken());
		assertEquals("a.update s.update a.paint s.paint s.press", frame(stack));
	}
}
