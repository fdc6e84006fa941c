/*
 * Batch-mode button that starts the use chain. It only sets BackpackScreen.pending; the screen's
 * next paint sends the first request. Outside batch mode it only plays the sound.
 */
package app.activity.reward;

import app.shop.select.WordFrameButton;
import audio.SoundEffects;
import platform.ui.graphics.Image;

class IncludeButton extends WordFrameButton {
    
	final BackpackWindow owner;
	
    IncludeButton(BackpackWindow owner) {
    	this.owner = owner;
    }

    @Override
    public Image createLightImage() {
        return loadBitmap("word_include.png", 7);
    }

    @Override
    public void activate() {
        SoundEffects.playSound((byte) 4, 1);
        if (owner.owner.savedItems != null) {
        	 owner.owner.pending = true;
        }
    }
}
