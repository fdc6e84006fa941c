/*
 * Close button for the settings panel. It plays sound 3 and calls finishOrExit on the MainPanel,
 * reached through GameSettingsScreen and its DualPanelScreen.
 */
package app.screen;

import app.shop.select.WordFrameButton;
import audio.SoundEffects;
import platform.ui.graphics.Image;

public class SettingsCloseButton extends WordFrameButton {

	final GameSettingsScreen owner;

	public SettingsCloseButton(GameSettingsScreen owner) {
		super();
		this.owner = owner;
	}

	@Override
	public Image createLightImage() {
		return loadBitmap("word_close.png", 7);
	}

	@Override
	public void activate() {
		SoundEffects.playSound((byte) 3, 1);
		owner.owner.owner.finishOrExit();
	}
}
