/*
 * Cancel button of the backpack window, drawn from word_cancel.png. A click plays sound 4 and
 * calls exitPackMode on the window's owner.
 */
package app.activity.reward;

import app.shop.select.WordFrameButton;
import audio.SoundEffects;
import platform.ui.graphics.Image;

class PackCancelButton extends WordFrameButton {

	final BackpackWindow owner;
	
    PackCancelButton(BackpackWindow owner) {
    	this.owner = owner;
    }

    @Override
    public Image createLightImage() {
        return loadBitmap("word_cancel.png", 7);
    }

    @Override
    public void activate() {
        SoundEffects.playSound((byte) 4, 1);
        // Leaves batch mode without sending anything for the marked items.
        owner.owner.exitPackMode();
    }
}
