/*
 * Mall button of the shop prompt dialog, drawn from the mall word image; activating it plays a
 * sound effect and ends by switching to a new ShopPage built with 3, without calling removeScene
 * on its owner.
 */
package app.ui.shop;

import app.craft.ui.ShopPage;
import app.game2.GameMain;
import app.shop.select.WordFrameButton;
import audio.SoundEffects;
import engine.Scene;
import platform.ui.graphics.Image;

class MallButton extends WordFrameButton {
final app.ui.shop.ShopPromptDialog owner;

MallButton(app.ui.shop.ShopPromptDialog ui) {
super();
this.owner = ui;
}

@Override
public Image createLightImage() {
return this.loadBitmap("word_mall.png", 7);
}

@Override
public void activate() {
SoundEffects.playSound((byte)4, 1);

// switchScene(null) is called four times before the shop page opens.
for(int i = 0; i < 4; ++i) {
 GameMain.switchScene((Scene)null);
}

GameMain.switchScene(new ShopPage(3));
}
}
