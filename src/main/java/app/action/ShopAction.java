/*
 * Binds an action button to a ShopScene for the owner's cityId, played with the click sound. Icon
 * and image are pulled from ImageCache by name with the same second argument each time, and
 * releaseImages gives back exactly those two entries, so acquire and release stay balanced.
 */
package app.action;

import app.game2.GameMain;
import app.shop.sell.ShopScene;
import app.ui.shop.ImageCache;
import audio.SoundEffects;
import engine.Scene;
import platform.ui.graphics.Image;

class ShopAction implements ActionFunction
{
	final ActionButton owner;

	ShopAction(ActionButton owner) {
		this.owner = owner;
	}

	/**
	 * Clears the current scene, then opens the shop screen for the owner's city.
	 */
	@Override
	public void activate() {
		SoundEffects.playSound((byte) 4, 1);
		GameMain.switchScene((Scene) null);
		GameMain.switchScene(new ShopScene(owner.cityId));
	}

	@Override
	public Image getIcon() {
		return ImageCache.acquireImage("d_icon_shangdian.png", 35);
	}

	@Override
	public Image getImage() {
		return ImageCache.acquireImage("d_cangku.png", 35);
	}

	@Override
	public void releaseImages() {
		ImageCache.releaseImage("d_icon_shangdian.png", 35);
		ImageCache.releaseImage("d_cangku.png", 35);
	}
}
