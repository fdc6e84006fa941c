/*
 * Pointer image used by HintBubble. Each paint also draws a WaveFrames animation 12 px below the
 * icon's top, and that wave advances one tick per paint of this icon.
 */
package app.battle.hud;

import app.ui.layout.BaseView;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

class PointerIcon extends BaseView {
	final HintBubble owner;
	private Image image;
	private WaveFrames wave;
	
	public PointerIcon(HintBubble owner) {
		this.owner = owner;
		image = loadBitmap("0.png", 13);
		wave = new WaveFrames(owner);
		setBounds(anchorX, anchorY, image.getWidth(), image.getHeight(), align);
	}
	
	public void paint(Graphics g) {
		g.drawImage(image, getX(), getTop(), 20);
		wave.setPosition(getDrawX(), getTop()+12, 3);
		wave.paint(g);
	}
}
