/*
 * A shop-style word button that plays a click sound and then switches to a new RechargeScreen
 * scene, with its highlight drawn from the word_recharge.png bitmap.
 */
package app.activity.reward;

import app.game2.GameMain;
import app.shop.net.RechargeScreen;
import app.shop.select.WordFrameButton;
import audio.SoundEffects;
import platform.ui.graphics.Image;

class BackpackRechargeButton extends WordFrameButton {
    final BackpackWindow owner;

    BackpackRechargeButton(BackpackWindow backpackWindow) {
        super();
        this.owner = backpackWindow;
    }

    @Override
    public Image createLightImage() {
        return loadBitmap("word_recharge.png", 7);
    }

    @Override
    public void activate() {
        SoundEffects.playSound((byte) 4, 1);
        GameMain.switchScene(new RechargeScreen());
    }
}
