/*
 * On activation only plays the click sound and calls switchScene with null; it sends nothing and
 * opens no other scene. Its two images are acquired from and returned to ImageCache in matching
 * pairs.
 */
package app.action;

import app.game2.GameMain;
import app.ui.shop.ImageCache;
import audio.SoundEffects;
import engine.Scene;
import platform.ui.graphics.Image;

class BuildAction implements ActionFunction
{
	final ActionButton owner;

	BuildAction(ActionButton owner) {
		this.owner = owner;
	}

	@Override
	public void activate() {
		SoundEffects.playSound((byte) 4, 1);
		GameMain.switchScene((Scene) null);
	}

	@Override
	public Image getIcon() {
		return ImageCache.acquireImage("d_icon_jianzao.png", 35);
	}

	@Override
	public Image getImage() {
		return ImageCache.acquireImage("d_jianzao.png", 35);
	}

	@Override
	public void releaseImages() {
		ImageCache.releaseImage("d_icon_jianzao.png", 35);
		ImageCache.releaseImage("d_jianzao.png", 35);
	}
}
