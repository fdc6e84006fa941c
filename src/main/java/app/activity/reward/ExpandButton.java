/*
 * Expansion button for ItemListDialog: plays a click sound, opens ShopDialog(3) and hands it an
 * ExpandCallback that adds one to the dialog's itemData capacity.
 */
package app.activity.reward;

import app.shop.select.WordFrameButton;
import audio.SoundEffects;
import platform.ui.graphics.Image;
import app.game2.GameMain;

/**
 * 佣兵队列扩容的徽章
 */
class ExpandButton extends WordFrameButton {
	final ItemListDialog owner;
	
	ExpandButton(ItemListDialog owner){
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
		shop.setListener(new ExpandCallback(this));
		GameMain.switchScene(shop);
	}
}
