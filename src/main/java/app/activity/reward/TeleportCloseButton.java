/*
 * Close button of the teleport window. It plays a sound and calls TeleportPanel.refresh, which
 * removes the panel scene from GameMain.
 */
package app.activity.reward;

import app.shop.select.WordFrameButton;
import audio.SoundEffects;
import platform.ui.graphics.Image;

class TeleportCloseButton extends WordFrameButton {
	final TeleportWindow owner;

	TeleportCloseButton(final TeleportWindow owner)
	{
		this.owner = owner;
	}

	@Override
	public void activate()
	{
		SoundEffects.playSound((byte) 3, 1);
		this.owner.owner.refresh();
	}

	@Override
	public Image createLightImage()
	{
		return loadBitmap("word_close.png",7);
	}
}
