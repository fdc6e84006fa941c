/*
 * On activation plays the click sound, calls switchScene with null, prints a trace line, then
 * switches to a DefendScene built for the owner's cityId. Both images are acquired and released
 * from ImageCache in matching pairs.
 */
package app.action;

import app.game2.GameMain;
import app.screen.DefendScene;
import app.ui.shop.ImageCache;
import audio.SoundEffects;
import engine.Scene;
import platform.ui.graphics.Image;

class DefendAction implements ActionFunction
{
	final ActionButton owner;

	DefendAction(ActionButton owner) {
		this.owner = owner;
	}

	@Override
	public void activate() {
		SoundEffects.playSound((byte) 4, 1);
		GameMain.switchScene((Scene) null);
		System.out.println(" BuFang implements ItemFun");
		GameMain.switchScene(new DefendScene(owner.cityId));
	}

	@Override
	public Image getIcon() {
		return ImageCache.acquireImage("d_icon_bufang.png", 35);
	}

	@Override
	public Image getImage() {
		return ImageCache.acquireImage("d_bufang.png", 35);
	}

	@Override
	public void releaseImages() {
		ImageCache.releaseImage("d_icon_bufang.png", 35);
		ImageCache.releaseImage("d_bufang.png", 35);
	}

}
