/*
 * Button in a TopupDialog. It plays a sound, calls refresh on the dialog's owner and switches the
 * game to a new RechargeScreen. Its highlighted image comes from the dialog.
 */
package app.activity.reward;

import app.shop.net.RechargeScreen;
import app.shop.select.WordFrameButton;
import audio.SoundEffects;
import platform.ui.graphics.Image;
import app.game2.GameMain;

class RewardButton extends WordFrameButton
{
	 final TopupDialog window;

	public RewardButton(final TopupDialog window, final int x,
			final int y,
			final int align)
	{
		this.window = window;
		this.setPosition(x, y, align);
	}

	@Override
	public void activate()
	{
		SoundEffects.playSound((byte) 4, 1);
		this.window.owner.refresh();

		 GameMain.switchScene(new RechargeScreen());
	}

	@Override
	public Image createLightImage()
	{
		return this.window.getRechargeImage();
	}
}
