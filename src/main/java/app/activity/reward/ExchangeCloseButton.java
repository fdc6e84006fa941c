/*
 * Close button of the exchange window, drawn from word_close.png. A click plays sound 3.
 */
package app.activity.reward;

import app.shop.select.WordFrameButton;
import audio.SoundEffects;
import platform.ui.graphics.Image;

class ExchangeCloseButton extends WordFrameButton {

	/**
	 * Reached through owner.owner on click, and set once in the constructor.
	 */
	final ExchangeWindow owner;
	
    ExchangeCloseButton(ExchangeWindow owner) {
    	this.owner = owner;
    }

    @Override
    public Image createLightImage() {
        return loadBitmap("word_close.png", 7);
    }

    @Override
    public void activate() {
        SoundEffects.playSound((byte) 3, 1);
        // Closes the whole exchange screen, not only this window.
        owner.owner.close();
    }
}
