/*
 * Holds the per-character widgets of a chat line, one per char, each sized by the font's width for
 * that char, plus a byte cursor index. render paints only the widget at the index, and advance,
 * reset and hasMore step that cursor. onTouchDown and onTouchUp set the anchorX and anchorY of the
 * widget at a given index. handleTouch passes a tap to the widget under it.
 */
package game.chat;

import java.util.Enumeration;
import java.util.Vector;

import platform.ui.graphics.Font;
import platform.ui.graphics.Graphics;

public class WidgetList {
	/**
	 * A byte, so advancing past 127 wraps the index to -128.
	 */
	private byte index;
	private Vector widgets = new Vector();

	public void advance() {
		index++;
	}

	public void onTouchDown(int value, int widgetIndex) {
		if ((this.widgets != null)
				&& ((this.widgets == null) || (!this.widgets.isEmpty())))
			((PanelBase) this.widgets.elementAt(widgetIndex)).setAnchorX(value);
	}

	public void render(Graphics g) {
		if ((this.widgets != null) && (!this.widgets.isEmpty()))
			((PanelBase) this.widgets.elementAt(this.index))
					.paint(g);
	}

	public void addChars(char[] chars, int style, int code,
			int color, Font font, int height, int anchor,
			TextListener listener, String text) {
		for (int i = 0; i < chars.length; i++)
			this.widgets.addElement(new CharWidgetGuard(chars[i],
					style, code, color,
					font.charWidth(chars[i]), height, anchor,
					listener, text));
	}

	public void addCharsWithFlag(char[] chars, int style,
			int code, int color, boolean underline,
			Font font, int height, int anchor,
			TextListener listener, String text) {
		for (int i = 0; i < chars.length; i++)
			this.widgets.addElement(new CharWidget(chars[i],
					style, code, color, underline,
					font.charWidth(chars[i]), height, anchor,
					listener, text));
	}

	public byte getIndex() {
		return this.index;
	}

	public void onTouchUp(int value, int widgetIndex) {
		if ((this.widgets != null)
				&& ((this.widgets == null) || (!this.widgets.isEmpty())))
			((PanelBase) this.widgets.elementAt(widgetIndex))
					.setAnchorY(value);
	}

	public void reset() {
		this.index = 0;
	}

	/**
	 * Stops at the first widget that contains the point. It calls refresh and returns true if that
	 * widget's getRowCount is non-zero; otherwise it returns false without trying later widgets. A
	 * tap that hits no widget also gives false.
	 */
	public boolean handleTouch(int x, int y) {
		Enumeration elements = this.widgets.elements();
		boolean handled;
		PanelBase widget;
		while (elements.hasMoreElements()) {
			widget = (PanelBase) elements.nextElement();
			if (!widget.containsTouch(x, y))
				continue;
			if (widget.getRowCount() != 0) {
				widget.refresh();
				handled = true;
			} else {
				handled = false;
			}
			return handled;
		}
		handled = false;
		return handled;
	}

	public boolean hasMore() {
		boolean bl;
		// True while the index is a valid position. With 3 widgets, index 2 gives true and 3 gives
		// false, and an empty list gives false at index 0.
		if (this.index <= this.widgets.size() - 1)
			bl = true;
		else
			bl = false;
		return bl;
	}
}
