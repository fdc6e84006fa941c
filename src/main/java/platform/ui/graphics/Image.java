/*
 * Wraps an Android Bitmap behind J2ME image calls. Static factories decode assets, streams or
 * bytes, or create blank, pixel-array or scaled bitmaps, and getGraphics gives a Graphics that
 * draws into the bitmap.
 */
package platform.ui.graphics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import java.io.IOException;
import java.io.InputStream;
import ysj.main.GameActivity;

/**
 * J2ME-style image on an android Bitmap. Mutable images are ARGB_8888 and start transparent.
 */
public class Image {
	private final Bitmap bitmap;

	public Image(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	/** Opens an asset named like "/res/x.png". */
	public static Image createImage(String name) throws IOException {
		InputStream in = GameActivity.openAsset(name);
		try {
			return createImage(in);
		} finally {
			// The stream is closed even if decoding throws.
			in.close();
		}
	}

	public static Image createImage(InputStream in) {
		// BitmapFactory returns null for data it cannot decode, and the Image then holds a null
		// bitmap.
		return new Image(BitmapFactory.decodeStream(in));
	}

	public static Image createImage(byte[] data, int offset, int length) {
		return new Image(BitmapFactory.decodeByteArray(data, offset, length));
	}

	public static Image createImage(int w, int h) {
		return createImage(w, h, Bitmap.Config.ARGB_8888);
	}

	public static Image createImage(int w, int h, Bitmap.Config config) {
		return new Image(Bitmap.createBitmap(w, h, config));
	}

	public static Image createRGBImage(int[] argb, int w, int h, boolean alpha) {
		Bitmap b = Bitmap.createBitmap(argb, w, h, Bitmap.Config.ARGB_8888);
		// With false, the bitmap is marked opaque and the alpha bytes are ignored when it is
		// drawn.
		b.setHasAlpha(alpha);
		return new Image(b);
	}

	public static Image createScaledImage(Image src, int w, int h) {
		// The true flag turns on bilinear filtering.
		return new Image(Bitmap.createScaledBitmap(src.bitmap, w, h, true));
	}

	public static Bitmap rotate(Bitmap src, float degrees) {
		Matrix m = new Matrix();
		m.setRotate(degrees);
		// A 90-degree turn swaps width and height; other angles enlarge the bitmap to hold the
		// rotated corners.
		return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), m, true);
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public int getWidth() {
		return bitmap.getWidth();
	}

	public int getHeight() {
		return bitmap.getHeight();
	}

	public Graphics getGraphics() {
		// Each call builds a new Canvas, so clips and transforms are not shared between Graphics
		// objects.
		return new Graphics(new Canvas(bitmap));
	}

	public void dispose() {
		// After this, the bitmap can no longer be drawn or read.
		bitmap.recycle();
	}

	public void getRGB(int[] argb, int offset, int scan, int x, int y, int w, int h) {
		// Writes pixel (col, row) to argb[offset + row * scan + col].
		bitmap.getPixels(argb, offset, scan, x, y, w, h);
	}
}
