/*
 * A single clickable character. paint draws the glyph in its color at the anchor, underlined 3 px
 * above the bottom edge when asked. refresh opens an ItemLoader scene for a NamedItemRequest built
 * from text and code. WidgetList creates these widgets and calls refresh only when getRowCount,
 * which returns code, is non-zero.
 */
package game.chat;

import app.game2.GameMain;
import app.item2.ItemLoader;
import app.item.request.NamedItemRequest;
import platform.ui.graphics.Graphics;

public class CharWidget extends PanelBase {
	private int color = 16777215;
	private String text = "";
	private char ch;
	private byte style;
	private int code;
	private boolean underline;
	private ClickArea hitBox;
	private TextListener listener;

	public CharWidget(char ch, int style, int code, int color,
			boolean underline, int width, int height, int anchor,
			TextListener listener, String text) {
		// Uses the current anchorX and anchorY; WidgetList.onTouchDown and onTouchUp move the
		// widget later.
		setBounds(anchorX, anchorY, width, height, anchor);
		this.ch = ch;
		this.style = (byte) style;
		this.code = code;
		this.color = color;
		this.underline = underline;
		this.hitBox = new ClickArea(this);
		this.listener = listener;
		this.text = text;
	}

	@Override
	public void paint(Graphics g) {
		g.setColor(color);
		g.drawChar(ch, anchorX, anchorY, 20);
		if (underline) {
			g.drawLine(anchorX, anchorY + height - 3, anchorX
					+ width, anchorY + height - 3);
		}
	}

	@Override
	public int getRowCount() {
		return code;
	}

	@Override
	public void refresh() {
		GameMain.switchScene(new ItemLoader(new NamedItemRequest(getText(),
				getRowCount())));
	}

	public String getText() {
		return text;
	}

}
