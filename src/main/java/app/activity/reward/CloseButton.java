/*
 * Close control of the help panel, drawn from word_close.png; HelpPanel calls activate only when a
 * press and its release both land on the button.
 */
package app.activity.reward;

import app.game2.GameMain;
import app.shop.select.WordFrameButton;
import audio.SoundEffects;
import engine.Scene;
import platform.ui.graphics.Image;

class CloseButton extends WordFrameButton
{
	final HelpPanel owner;
	
	CloseButton(final HelpPanel owner)
	{
		this.owner = owner;
	}
	
	@Override
	public Image createLightImage()
	{
		return loadBitmap("word_close.png", 7);
	}
	
	@Override
	public void activate()
	{
		// The sound plays first, then null is passed to GameMain.switchScene.
		SoundEffects.playSound((byte) 3, 1);
		GameMain.switchScene((Scene) null);
	}
}
