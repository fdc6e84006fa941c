/*
 * Maps J2ME drawing calls onto an Android Canvas through one shared Paint that holds colour, alpha
 * and fill or stroke style for every draw. The private left and top helpers turn an anchor into a
 * top-left corner for images, regions and text. Clips work through the save count taken in the
 * constructor, and the outline methods set the style back to fill when they finish.
 */
package platform.ui.graphics;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;

/**
 * J2ME-style drawing on an android Canvas. Anchors are sums of HCENTER 1, VCENTER 2, LEFT 4,
 * RIGHT 8, TOP 16, BOTTOM 32, BASELINE 64 (0 is TOP|LEFT). Colours set by setColor keep the alpha
 * set by setAlpha; images are drawn with that alpha.
 */
public class Graphics {
	// Per J2ME Sprite transform 0-7: the region pixel (u, v) goes to (a*u + b*v, d*u + e*v), moved back into the box
	private static final int[][] TRANSFORMS = { { 1, 0, 0, 1 }, { 1, 0, 0, -1 }, { -1, 0, 0, 1 },
			{ -1, 0, 0, -1 }, { 0, 1, 1, 0 }, { 0, -1, 1, 0 }, { 0, 1, -1, 0 }, { 0, -1, -1, 0 } };

	private static final Font DEFAULT_FONT = new Font(null, 20);

	private final Canvas canvas;
	private final Paint paint = new Paint();
	private Font font = DEFAULT_FONT;
	/**
	 * setClip restores to this count, so each new clip replaces the last one instead of narrowing
	 * it.
	 */
	private int clipSave;

	public Graphics(Canvas canvas) {
		this.canvas = canvas;
		clipSave = canvas.save();
	}

	public Canvas getCanvas() {
		return canvas;
	}

	public Paint getPaint() {
		return paint;
	}

	public void setColor(int rgb) {
		// With alpha 128 set earlier, setColor(0xFF0000) gives 0x80FF0000.
		paint.setColor(paint.getAlpha() << 24 | rgb & 0xFFFFFF);
	}

	public void setARGBColor(int argb) {
		// The alpha set here also stays in place for later setColor calls.
		paint.setColor(argb);
	}

	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
	}

	public void setFont(Font font) {
		this.font = font;
	}

	/** Replaces the clip; coordinates are in the canvas's current transform. */
	public void setClip(int x, int y, int w, int h) {
		// Restoring also undoes any translate or scale applied to the canvas since that save.
		canvas.restoreToCount(clipSave);
		clipSave = canvas.save();
		canvas.clipRect(x, y, x + w, y + h);
	}

	/** Clears the whole image to transparent. */
	public void flush() {
		canvas.drawColor(0, PorterDuff.Mode.CLEAR);
	}

	private static int left(int x, int w, int anchor) {
		// HCENTER takes priority over RIGHT. For x 100 and width 30, anchor 1 gives 85 and anchor
		// 8 gives 70.
		return (anchor & 1) != 0 ? x - w / 2 : (anchor & 8) != 0 ? x - w : x;
	}

	private static int top(int y, int h, int anchor) {
		return (anchor & 2) != 0 ? y - h / 2 : (anchor & 32) != 0 ? y - h : y;
	}

	public void drawImage(Image img, int x, int y, int anchor) {
		canvas.drawBitmap(img.getBitmap(), left(x, img.getWidth(), anchor), top(y, img.getHeight(), anchor), paint);
	}

	public void drawImage(Image img, Matrix matrix) {
		canvas.drawBitmap(img.getBitmap(), matrix, paint);
	}

	public void drawRegion(Image img, int sx, int sy, int w, int h, int transform, int x, int y, int anchor) {
		int[] t = TRANSFORMS[transform];
		// Transforms 4 to 7 turn the region a quarter turn, so the width and height of the box
		// swap.
		int dw = transform < 4 ? w : h, dh = transform < 4 ? h : w;
		x = left(x, dw, anchor);
		y = top(y, dh, anchor);
		// For transform 2 (mirror), the offset works out to x + w + sx, so region column sx lands
		// at the right edge of the box.
		int ox = x - Math.min(t[0] * w, 0) - Math.min(t[1] * h, 0) - t[0] * sx - t[1] * sy;
		int oy = y - Math.min(t[2] * w, 0) - Math.min(t[3] * h, 0) - t[2] * sx - t[3] * sy;
		Matrix m = new Matrix();
		m.setValues(new float[] { t[0], t[1], ox, t[2], t[3], oy, 0, 0, 1 });
		// The matrix draws the whole bitmap, so this clip keeps only the chosen region visible.
		canvas.save();
		canvas.clipRect(x, y, x + dw, y + dh);
		canvas.drawBitmap(img.getBitmap(), m, paint);
		canvas.restore();
	}

	public void drawRGB(int[] rgb, int offset, int scan, int x, int y, int w, int h, boolean alpha) {
		canvas.drawBitmap(rgb, offset, scan, x, y, w, h, alpha, paint);
	}

	public void drawString(String s, int x, int y, int anchor) {
		// The font's typeface and size are copied into the shared paint, so the text keeps the
		// current colour and alpha.
		paint.setTypeface(font.paint.getTypeface());
		paint.setTextSize(font.paint.getTextSize());
		Paint.FontMetricsInt m = font.paint.getFontMetricsInt();
		// With ascent -19 and descent 5, a TOP anchor at y 10 puts the baseline at 29.
		int baseline = (anchor & 64) != 0 ? y : top(y, m.descent - m.ascent, anchor) - m.ascent;
		canvas.drawText(s, left(x, font.stringWidth(s), anchor), baseline, paint);
	}

	public void drawChar(char c, int x, int y, int anchor) {
		drawString(String.valueOf(c), x, y, anchor);
	}

	public void fillRect(int x, int y, int w, int h) {
		canvas.drawRect(x, y, x + w, y + h, paint);
	}

	public void drawRect(int x, int y, int w, int h) {
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawRect(x, y, x + w, y + h, paint);
		paint.setStyle(Paint.Style.FILL);
	}

	public void drawLine(int x1, int y1, int x2, int y2) {
		canvas.drawLine(x1, y1, x2, y2, paint);
	}

	/** J2ME angles turn counter-clockwise from 3 o'clock, Android's clockwise. */
	public void fillArc(int x, int y, int w, int h, int start, int arc) {
		// Negating both the start and the sweep keeps the J2ME direction, and useCenter makes the
		// result a filled pie.
		canvas.drawArc(x, y, x + w, y + h, -start, -arc, true, paint);
	}

	public void drawArc(int x, int y, int w, int h, int start, int arc) {
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawArc(x, y, x + w, y + h, -start, -arc, false, paint);
		paint.setStyle(Paint.Style.FILL);
	}
}
