/*
 * Wraps a styled text block built with the given font and wrap width, tinted white, so that a
 * dialog can position and paint it.
 */
package aa.b.a.dialog;

import platform.ui.graphics.Font;
import platform.ui.graphics.Graphics;

public class DialogText {
	
	private app.ui.shop.StyledText panel;
	
	public DialogText(String str, Font font, int width) {
		this.panel = new app.ui.shop.StyledText(font, str, width, 2);
		this.panel.setBaseColor(0x00FFFFFF);
	}
	
	public app.ui.shop.StyledText getPanel() {
		return this.panel;
	}
	
	public void render(Graphics g) {
		this.panel.paint(g);
	}
}
