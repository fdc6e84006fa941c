/*
 * Give-up button of the backpack window. A click sends the single byte 34, plays sound 3 and then
 * closes the window's owner, in that order; any exception is printed, not rethrown.
 */
package app.activity.reward;

import app.game2.GameMain;
import app.shop.select.WordFrameButton;
import audio.SoundEffects;
import platform.ui.graphics.Image;

class BackpackGiveUpButton extends WordFrameButton {

	final BackpackWindow owner;
	
    BackpackGiveUpButton(BackpackWindow owner) {
    	this.owner = owner;
    }

    @Override
    public Image createLightImage() {
        return loadBitmap("word_giveup.png", 7);
    }

    @Override
    public void activate() {
        try {
            // If sending throws, the sound and close are skipped and the screen stays open.
            GameMain.loader.sendByte((byte) 34);
            SoundEffects.playSound((byte) 3, 1);
            owner.owner.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
