/*
 * Button in the backpack's default set that plays a sound and puts the owning BackpackScreen into
 * batch-use mode through the window's owner link.
 */
package app.activity.reward;

import app.shop.select.WordFrameButton;
import audio.SoundEffects;
import platform.ui.graphics.Image;

class BatchButton extends WordFrameButton {
    
	final BackpackWindow owner;
	
    BatchButton(BackpackWindow owner) {
    	this.owner = owner;
    }

    @Override
    public Image createLightImage() {
        return loadBitmap("word_batch.png", 7);
    }

    @Override
    public void activate() {
        SoundEffects.playSound((byte) 4, 1);
        owner.owner.enterPackMode();
    }
}
