/*
 * Draws a framed box with a dark translucent strip, a yellow caption just above the strip's centre
 * and a white subtitle below it that blinks. Each paint advances blinkTick, so the blink rate
 * follows the paint rate.
 */
package app.feature;

import app.shop.select.FramedPanel;
import app.ui.layout.BaseView;
import app.ui.layout.ColorBlock;
import app.ui.shop.GameUtil;
import engine.GameCanvas;
import platform.ui.graphics.Graphics;

public class HintLabel extends BaseView {

	private String subText;

	private FramedPanel box;

	private ColorBlock label;

	private String text;

	private int blinkTick;

	public HintLabel(String text, String subtext) {
		this.text = text;
		this.subText = subtext;// 闪烁文字
		box = new FramedPanel(180);
		// ARGB black with alpha 0xE5, as wide as the box and 40 pixels high.
		label = new ColorBlock(box.getSpan(), 40, 0xE5000000);
	}

	@Override
	public void paint(Graphics g) {
		box.setPosition(getDrawX(), getDrawY(), 3);
		box.paint(g);

		label.setPosition(box.getDrawX(), box.getDrawY(), 3);
		label.paint(g);

		g.setFont(GameUtil.FONT_24);
		g.setColor(0xFFFF00);
		g.drawString(text, label.getDrawX(), label.getDrawY() - 4, 33);

		g.setColor(0xFFFFFF);
		// Visible on ticks 0–19 of every 40 and hidden on 20–39.
		if (blinkTick % 40 < 20) {
			g.drawString(subText, label.getDrawX(), label.getDrawY() + 4, 17);
		}
		// Puts back the canvas font so later drawing is not left in FONT_24.
		g.setFont(GameCanvas.font);

		blinkTick++;
	}
}
