/*
 * Button in the exchange window that plays a sound and clears the typed code by calling reset on
 * the window's CodeInputPanel.
 */
package app.activity.reward;

import app.shop.select.WordFrameButton;
import audio.SoundEffects;
import platform.ui.graphics.Image;

class ResetButton extends WordFrameButton {

	final ExchangeWindow owner;
	
    ResetButton(ExchangeWindow owner) {
    	this.owner = owner;
    }

    @Override
    public Image createLightImage() {
        return loadBitmap("word_reset.png", 7);
    }

    @Override
    public void activate() {
        SoundEffects.playSound((byte) 4, 1);
        owner.codePanel.reset();
    }
}
