/*
 * Draws an icon with a text label beside it, using its own font for the label and then restoring
 * GameCanvas.font so later drawing is unaffected.
 */
package app.ui.login2;

import engine.GameCanvas;
import platform.ui.graphics.Font;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class LabeledIcon {

	public LabeledIcon(Image image, String text) {
		icon = image;
		label = text;
		font = Font.getFont(0, 2, 24);
	}

	public void draw(Graphics g, int x, int y, int textColor) {
		g.drawImage(icon, x, y, 20);
		g.setColor(textColor);
		g.setFont(font);
		g.drawString(label, 27 + x, 38 + y, 20);
		g.setFont(GameCanvas.font);
	}

	public String label = "";
	private Font font;
	public Image icon;
}
