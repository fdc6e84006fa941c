/*
 * A shop prompt button drawn from the cancel word image; activating it plays a sound effect and
 * removes its owning dialog scene from the game.
 */
package app.ui.shop;

import app.game2.GameMain;
import app.shop.select.WordFrameButton;
import audio.SoundEffects;
import platform.ui.graphics.Image;

class CancelButton extends WordFrameButton {
final app.ui.shop.ShopPromptDialog owner;

CancelButton(app.ui.shop.ShopPromptDialog ui) {
super();
this.owner = ui;
}

@Override
public Image createLightImage() {
return this.loadBitmap("word_cancel.png", 7);
}

@Override
public void activate() {
SoundEffects.playSound((byte)3, 1);
GameMain.removeScene(this.owner);
}
}
