/*
 * Confirm button of the exchange window. A click plays sound 3, reads the code from the window's
 * codePanel and passes it to the owner's sendCode.
 */
package app.activity.reward;

import app.shop.select.WordFrameButton;
import audio.SoundEffects;
import platform.ui.graphics.Image;

class ExchangeConfirmButton extends WordFrameButton {

	final ExchangeWindow owner;
	
    ExchangeConfirmButton(ExchangeWindow owner) {
    	this.owner = owner;
    }

    @Override
    public Image createLightImage() {
        return loadBitmap("word_confirm.png", 7);
    }

    @Override
    public void activate() {
        SoundEffects.playSound((byte) 3, 1);
        // Sends whatever is typed, without separators; sendCode shows the wait screen.
        owner.owner.sendCode(owner.codePanel.getCode());
    }
}
