package platform.ui.graphics;

import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * J2ME-style font on an android Paint: size in pixels, style 0 plain, 1 bold, 2 italic, 3 both.
 */
public class Font {
	final Paint paint = new Paint();

	public Font(Typeface typeface, int size) {
		paint.setTypeface(typeface);
		paint.setTextSize(size);
	}

	public static Font getFont(int face, int style, int size) {
		return new Font(Typeface.defaultFromStyle(style), size);
	}

	public int getHeight() {
		Paint.FontMetricsInt m = paint.getFontMetricsInt();
		return m.descent - m.ascent;
	}

	public int charWidth(char c) {
		return stringWidth(String.valueOf(c));
	}

	public int stringWidth(String s) {
		return (int) Math.ceil(paint.measureText(s));
	}
}
