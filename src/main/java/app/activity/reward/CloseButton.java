package app.activity.reward;

import app.game2.GameMain;
import app.shop.select.FrameButton2;
import audio.SoundEffects;
import engine.Scene;
import javax.microedition.lcdui.Image;

class CloseButton extends FrameButton2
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
	public void onClick()
	{
		// The sound plays first, then null is passed to GameMain.setScene.
		SoundEffects.playSound((byte) 3, 1);
		GameMain.setScene((Scene) null);
	}
}
