/*
 * Checks the shared UI toolkit's rules without the full game loop: each test builds views directly
 * and paints them onto a 960x640 offscreen bitmap, or into a Graphics subclass that records its
 * calls instead of drawing. It then compares positions, clip bounds, colours, line breaks and
 * image release against fixed numbers. The @Before step stops any running boot loop, creates the
 * activity and fills the image cache, so every test finds its images loaded.
 */
package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.ui.digits.PercentDigitText;
import app.ui.layout.BaseView;
import app.ui.layout.ColorBlock;
import app.ui.layout.HorizontalSnapList;
import app.ui.layout.VerticalScrollList;
import app.ui.shop.GameUtil;
import app.ui.shop.ImageCache;
import app.ui.shop.StyledText;
import engine.GameCanvas;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import testing.GameBoot;
import ysj.main.GameActivity;

/** The rules of the shared UI toolkit (app/ui/layout, shop, digits) that the screens rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Game.SCREEN)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ToolkitTest {
	/**
	 * Drawn at the 960x640 design size; the clear-screen test still expects the clip to come back
	 * as GameCanvas's screen size.
	 */
	private final Bitmap screen = Bitmap.createBitmap(960, 640, Bitmap.Config.ARGB_8888);
	private final Canvas canvas = new Canvas(screen);

	@Before
	public void load() throws Exception {
		// A second create would start the earlier test's frame loop, which loads and frees images too.
		GameBoot.stop();
		Robolectric.buildActivity(GameActivity.class).create();
		ImageCache.loadAll();
	}

	@Test
	public void anchorsPlaceTheBoxAndItsEdgesAreOutside() {
		BaseView box = new ColorBlock(40, 20, 0);
		// getX left, getLeft right, getTop, getBottom, getSpan width, getY height, getDrawX/Y centre
		int[][] cases = {
				{20, 100, 140, 50, 70, 120, 60}, // top left
				{3, 80, 120, 40, 60, 100, 50}, // centre
				{40, 60, 100, 30, 50, 80, 40}, // bottom right
				{33, 80, 120, 30, 50, 100, 40}}; // bottom centre
		// Each case re-anchors the same 40x20 box at (100, 50); only the anchor changes, so width
		// and height stay fixed.
		for (int[] c : cases) {
			box.setPosition(100, 50, c[0]);
			assertEquals(c[1], box.getX());
			assertEquals(c[2], box.getLeft());
			assertEquals(c[3], box.getTop());
			assertEquals(c[4], box.getBottom());
			assertEquals(c[5], box.getDrawX());
			assertEquals(c[6], box.getDrawY());
			assertEquals(40, box.getSpan());
			assertEquals(20, box.getY());
		}
		// bottom right at (100, 50): x 60..100, y 30..50, edges excluded
		box.setPosition(100, 50, 40);
		assertTrue(box.contains(61, 31));
		assertFalse(box.contains(60, 40));
		assertFalse(box.contains(80, 50));
	}

	@Test
	public void imagesAreFreedWhenTheirLastHolderLetsGo() {
		BaseView first = new ColorBlock(1, 1, 0);
		BaseView second = new ColorBlock(1, 1, 0);
		// Both holders ask for the same name and size and get one shared Image, so its bitmap
		// lives until the last holder releases it.
		Image image = first.loadBitmap("block.png", 5);
		assertTrue(image == second.loadBitmap("block.png", 5));
		first.releaseResources();
		// a second release of the same holder hands back nothing more
		first.releaseResources();
		// One holder is left, so the bitmap must not be recycled yet.
		assertFalse(image.getBitmap().isRecycled());
		second.releaseResources();
		assertTrue(image.getBitmap().isRecycled());
	}

	@Test
	public void styledTextColoursItsCharactersAndBreaksLines() {
		List<String> drawn = new ArrayList<>();
		// Records each drawn character with the colour last set and its y, instead of painting it.
		Graphics g = new Graphics(canvas) {
			private int colour;

			@Override
			public void setColor(int rgb) {
				colour = rgb;
				super.setColor(rgb);
			}

			@Override
			public void drawChar(char c, int x, int y, int anchor) {
				// toHexString drops leading zeros, so 0x00ff00 shows as "ff00" in the expected
				// list.
				drawn.add(c + Integer.toHexString(colour) + "@" + y);
			}
		};
		// ¤ plus six hex digits switches the colour for the following characters and $ breaks the
		// line: A uses the base colour, B red, and C starts line two in green.
		StyledText text = new StyledText(GameUtil.FONT_18, "A\u00a4ff0000B$\u00a400ff00C");
		text.setBaseColor(0xffffff);
		text.setPosition(0, 0, 20);
		text.paint(g);
		// A second line starts one font height below the first.
		int line = GameUtil.FONT_18.getHeight();
		assertEquals(List.of("Affffff@0", "Bff0000@0", "Cff00@" + line), drawn);
		assertEquals(2, text.getLineCount());
	}

	@Test
	public void aListStacksItsChildrenAndDrawsOnlyThoseInView() {
		List<BaseView> painted = new ArrayList<>();
		VerticalScrollList list = new VerticalScrollList(0, 0, 100, 100, 20);
		list.setGap(10);
		for (int i = 0; i < 3; i++) {
			// Overriding paint lets the test see which children the list actually draws.
			list.addChild(new ColorBlock(100, 60, 0) {
				@Override
				public void paint(Graphics g) {
					painted.add(this);
				}
			});
		}
		// Three 60-pixel children with two 10-pixel gaps: 3 x 60 + 2 x 10 = 200.
		assertEquals(200, list.getContentHeight());
		list.paint(new Graphics(canvas));
		// tops 0, 70 and 140: the third starts below the list's 100 pixels
		assertEquals(2, painted.size());
		assertEquals(70, painted.get(1).getTop());
		list.removeChild(painted.get(0));
		list.removeChild(painted.get(1));
		list.removeChild(painted.get(1));
		assertEquals(0, list.getContentHeight());
	}

	@Test
	public void aSnapListTakesItsItemsSideBySideInWholeWidthsCentred() {
		HorizontalSnapList list = new HorizontalSnapList(0, 0, 250, 40, 20);
		for (int i = 0; i < 5; i++) {
			list.appendItem(new ColorBlock(60, 40, 0));
		}
		list.paint(new Graphics(canvas));
		assertEquals(5, list.getChildCount());
		// 250 px hold four 60 px items: the inner list is 240 wide and centred, so the row starts at 5
		assertEquals(5, list.getFirstChild().getX());
		// Items sit side by side with no gap: 5 + 60 = 65.
		assertEquals(65, list.getChild(1).getX());
	}

	@Test
	public void clearScreenResetsTheClipWithoutPainting() {
		Graphics g = new Graphics(canvas);
		g.setClip(10, 10, 5, 5);
		// A colour is set so that a stray fill would show red at (100, 100).
		g.setColor(0xff0000);
		GameUtil.clearScreen(g);
		assertEquals(new Rect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight), canvas.getClipBounds());
		// 0 is a fully transparent pixel, so nothing was painted.
		assertEquals(0, screen.getPixel(100, 100));
	}

	@Test
	public void digitTextTakesSlashAndColonFromTheirOwnGlyphs() {
		int one = ImageCache.getImage("number_c_1.png", 8).getWidth();
		int slash = ImageCache.getImage("number_c_`.png", 8).getWidth();
		int colon = ImageCache.getImage("number_c_..png", 8).getWidth();
		// Three "1" glyphs plus one slash and one colon glyph, each at its own image width.
		assertEquals(3 * one + slash + colon, new PercentDigitText("1/1:1").getSpan());
	}
}
