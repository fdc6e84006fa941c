/*
 * On activation plays the click sound, calls switchScene with null, then opens a FarmScene for the
 * owner's cityId that also receives the owner's world controller. Both images come from ImageCache
 * and are released in the same pairs.
 */
package app.action;

import app.farm.scene.FarmScene;
import app.game2.GameMain;
import app.ui.shop.ImageCache;
import audio.SoundEffects;
import engine.Scene;
import platform.ui.graphics.Image;

class TrainAction implements ActionFunction
{
	final ActionButton owner;

	TrainAction(ActionButton owner) {
		this.owner = owner;
	}

	@Override
	public void activate() {
		SoundEffects.playSound((byte) 4, 1);
		GameMain.switchScene((Scene) null);
		GameMain.switchScene(new FarmScene(owner.cityId, owner.world));
	}

	@Override
	public Image getIcon() {
		return ImageCache.acquireImage("d_icon_jineng.png", 35);
	}

	@Override
	public Image getImage() {
		return ImageCache.acquireImage("d_siliao.png", 35);
	}

	@Override
	public void releaseImages() {
		ImageCache.releaseImage("d_icon_jineng.png", 35);
		ImageCache.releaseImage("d_siliao.png", 35);
	}
}
