/*
 * Ties an action button to a JobScreen built for the owner's cityId, played with the click sound.
 * The icon and image come from ImageCache under the same second argument used in releaseImages, so
 * each acquire has a matching release when the button is destroyed.
 */
package app.action;

import app.activity.reward.JobScreen;
import app.game2.GameMain;
import app.ui.shop.ImageCache;
import audio.SoundEffects;
import engine.Scene;
import platform.ui.graphics.Image;

class StudyAction implements ActionFunction
{
	final ActionButton owner;

	StudyAction(ActionButton owner) {
		this.owner = owner;
	}

	/**
	 * Clears the scene, then opens the study screen for the owner's city.
	 */
	@Override
	public void activate() {
		SoundEffects.playSound((byte) 4, 1);
		GameMain.switchScene((Scene) null);
		GameMain.switchScene(new JobScreen(owner.cityId));
	}

	@Override
	public Image getIcon() {
		return ImageCache.acquireImage("d_icon_jineng.png", 35);
	}

	@Override
	public Image getImage() {
		return ImageCache.acquireImage("d_xuexi.png", 35);
	}

	@Override
	public void releaseImages() {
		ImageCache.releaseImage("d_icon_jineng.png", 35);
		ImageCache.releaseImage("d_xuexi.png", 35);
	}
}
