/*
 * Button in MercenaryPanel's window that plays a click sound and opens ShopDialog(3); its
 * PanelExpandCallback then raises the panel loader's capacity by one.
 */
package app.activity.reward;

import app.shop.select.WordFrameButton;
import audio.SoundEffects;
import platform.ui.graphics.Image;
import app.game2.GameMain;

/**
 * 佣兵队列扩容的徽章
 */
class PanelExpandButton extends WordFrameButton {
	final MercenaryPanel owner;
	
	PanelExpandButton(MercenaryPanel owner){
		this.owner = owner;
	}
	
	@Override
	public Image createLightImage() {
		return loadBitmap("word_expand.png", 7);
	}
	
	@Override
	public void activate() {
		SoundEffects.playSound((byte)4, 1);
		
		ShopDialog shop = new ShopDialog(3);//收编佣兵扩容
		shop.setListener(new PanelExpandCallback(this));
		GameMain.switchScene(shop);
	}
}
