/*
 * Draws onto a 6x6 ARGB bitmap through Graphics and reads the pixels back. It checks image
 * anchors, clip replacement and colour opacity, and the eight region transforms. Anchors and
 * transforms follow the MIDP Graphics and Sprite constants that this API mirrors.
 */
package platform.ui.graphics;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GraphicsTest {
	/**
	 * Opaque ARGB colours, with T fully transparent, the colour of an erased screen.
	 */
	private static final int R = 0xFFFF0000, G = 0xFF00FF00, B = 0xFF0000FF, W = 0xFFFFFFFF, K = 0xFF000000, T = 0;

	private final Bitmap screen = Bitmap.createBitmap(6, 6, Bitmap.Config.ARGB_8888);
	private final Graphics g = new Graphics(new Canvas(screen));

	/**
	 * Pixels are given row by row, and the last argument keeps their alpha.
	 */
	private static Image image(int w, int h, int... argb) {
		return Image.createRGBImage(argb, w, h, true);
	}

	/** The pixels of a w x h area at (x, y), row by row. */
	private int[] area(int x, int y, int w, int h) {
		int[] px = new int[w * h];
		screen.getPixels(px, 0, w, x, y, w, h);
		return px;
	}

	@Test
	public void anchorsPlaceTheImageBoxAroundThePoint() {
		Image img = image(2, 2, R, R, R, R);
		// Each case is an anchor, then the expected top-left of the 2x2 image drawn at 3,3. For
		// example, 40 is RIGHT 8 plus BOTTOM 32, which ends the box at 3,3, so it starts at 1,1.
		// Anchor 3 centres it at 2,2.
		int[][] cases = { { 0, 3, 3 }, { 20, 3, 3 }, { 3, 2, 2 }, { 40, 1, 1 }, { 24, 1, 3 }, { 33, 2, 1 } };
		for (int[] c : cases) {
			screen.eraseColor(T);
			g.drawImage(img, 3, 3, c[0]);
			assertEquals("anchor " + c[0], R, screen.getPixel(c[1], c[2]));
			assertEquals("anchor " + c[0], R, screen.getPixel(c[1] + 1, c[2] + 1));
			// Exactly four red pixels means the image was drawn once and nowhere else.
			assertEquals("anchor " + c[0], 4, java.util.Arrays.stream(area(0, 0, 6, 6)).filter(p -> p == R).count());
		}
	}

	@Test
	public void setClipReplacesTheClipAndSetColorIsOpaque() {
		// The colour has no alpha byte, yet the fill comes out as opaque G, so setColor forces
		// full alpha.
		g.setColor(0x00FF00);
		g.setClip(0, 0, 2, 2);
		g.fillRect(0, 0, 6, 6);
		// The second clip shares no pixel with the first; blue at 4,4 shows that it replaced the
		// first clip rather than intersecting with it.
		g.setClip(3, 3, 2, 2);
		g.setColor(0x0000FF);
		g.fillRect(0, 0, 6, 6);
		assertEquals(G, screen.getPixel(1, 1));
		assertEquals(T, screen.getPixel(2, 2));
		assertEquals(B, screen.getPixel(4, 4));
		assertEquals(T, screen.getPixel(5, 5));
	}

	@Test
	public void drawRegionAppliesTheSpriteTransforms() {
		// The region at (1, 1) is R G / B W inside a black frame.
		Image src = image(3, 3, K, K, K, K, R, G, K, B, W);
		// One expected 2x2 result for each transform from 0 to 7, read row by row. For example, 1
		// swaps the rows to B W over R G, and 5 turns the region a quarter turn clockwise to B R
		// over W G.
		int[][] expected = { { R, G, B, W }, { B, W, R, G }, { G, R, W, B }, { W, B, G, R }, { R, B, G, W },
				{ B, R, W, G }, { G, W, R, B }, { W, G, B, R } };
		for (int t = 0; t < 8; t++) {
			screen.eraseColor(T);
			// Anchor 20 is TOP plus LEFT, so the transformed region starts at 1,1, and 3,1 must
			// stay empty.
			g.drawRegion(src, 1, 1, 2, 2, t, 1, 1, 20);
			assertEquals("transform " + t, java.util.Arrays.toString(expected[t]), java.util.Arrays.toString(area(1, 1, 2, 2)));
			assertEquals("transform " + t, T, screen.getPixel(3, 1));
		}
		// A quarter turn swaps the region's sides before the anchor places it: R G becomes R over G.
		screen.eraseColor(T);
		// The 2x1 region R G becomes 1x2 under transform 5, and anchor 40 ends it at 4,4, so it
		// covers x 3, y 2 and 3.
		g.drawRegion(src, 1, 1, 2, 1, 5, 4, 4, 40);
		assertEquals("[" + R + ", " + G + "]", java.util.Arrays.toString(area(3, 2, 1, 2)));
		// This pixel would be painted if the anchor had used the unrotated width of 2.
		assertEquals(T, screen.getPixel(2, 3));
	}
}
