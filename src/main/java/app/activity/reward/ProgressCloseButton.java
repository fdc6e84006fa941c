/*
 * Close button for ProgressBarDialog. It plays a sound, removes the dialog, and then runs the
 * dialog's close listener if one is set; the finish listener does not run on this path.
 */
package app.activity.reward;

import app.shop.select.WordFrameButton;
import audio.SoundEffects;
import platform.ui.graphics.Image;

class ProgressCloseButton extends WordFrameButton {

	final ProgressBarDialog owner;
	
    ProgressCloseButton(ProgressBarDialog owner) {
    	this.owner = owner;
    }

    @Override
    public Image createLightImage() {
        return loadBitmap("word_close.png", 7);
    }

    @Override
    public void activate() {
        SoundEffects.playSound((byte) 3, 1);
        owner.close();
        if(owner.closeListener != null)
        	owner.closeListener.execute();
    }
}
