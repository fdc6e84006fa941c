/*
 * Button in the backpack's default set that plays a sound and switches to a new ShopPage scene; it
 * does not change the backpack state.
 */
package app.activity.reward;

import app.craft.ui.ShopPage;
import app.game2.GameMain;
import app.shop.select.WordFrameButton;
import audio.SoundEffects;
import platform.ui.graphics.Image;

class PackButton extends WordFrameButton {

	final BackpackWindow owner;
	
    PackButton(BackpackWindow owner) {
    	this.owner = owner;
    }

    @Override
    public Image createLightImage() {
        return loadBitmap("word_pack.png", 7);
    }

    @Override
    public void activate() {
        SoundEffects.playSound((byte) 4, 1);
        GameMain.switchScene(new ShopPage());
    }
}
