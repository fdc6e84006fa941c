/*
 * On activation plays the click sound, calls switchScene with null, then sends the owner's cityId,
 * encoded by encodeInt, through the loader under code 0xb0. An IOException from the send is
 * printed and otherwise dropped. Both images are taken from and returned to ImageCache in matching
 * pairs.
 */
package app.action;

import app.game2.GameMain;
import app.ui.shop.ImageCache;
import audio.SoundEffects;
import engine.Scene;
import java.io.IOException;
import platform.ui.graphics.Image;

class TradeAction implements ActionFunction
{
	final ActionButton owner;

	TradeAction(ActionButton owner) {
		this.owner = owner;
	}

	@Override
	public void activate() {
		SoundEffects.playSound((byte) 4, 1);
		GameMain.switchScene((Scene) null);
		try {
			GameMain.loader.sendBytes((byte) 0xb0, owner.encodeInt(owner.cityId));
		}
		catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public Image getIcon() {
		return ImageCache.acquireImage("d_icon_jineng.png", 35);
	}

	@Override
	public Image getImage() {
		return ImageCache.acquireImage("d_jiaoyi.png", 35);
	}

	@Override
	public void releaseImages() {
		ImageCache.releaseImage("d_icon_jineng.png", 35);
		ImageCache.releaseImage("d_jiaoyi.png", 35);
	}
}
