/*
 * Claims the online reward. Pressing the button closes the reward panel and pushes a menu screen,
 * then sends the claim request and leaves ClaimResultHandler to report the outcome.
 */
package app.activity.reward;

import app.shop.select.WordFrameButton;
import app.ui.shop.GameUtil;
import audio.SoundEffects;
import platform.ui.graphics.Image;
import app.game2.GameMain;

class ClaimButton extends WordFrameButton {
	
	final RewardWindow owner;

	ClaimButton(final RewardWindow owner)
	{
		this.owner = owner;
	}

	@Override
	public void activate()
	{
		SoundEffects.playSound((byte) 4, 1);

		this.owner.owner.refresh();
		GameUtil.pushMenuScreen();
		try
		{
			// The handler is registered before the request goes out. ClaimResultHandler pops the
			// menu screen pushed above.
			GameMain.loader.registerHandler(new ClaimResultHandler(this));
			GameMain.loader.sendBytePair((byte) -11, (byte) 3);
		}
		catch (final Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public Image createLightImage()
	{
		return loadBitmap("word_include.png", 7);
	}
}
