/*
 * Button that plays the click sound and switches to the recharge screen; it accepts any Scene as
 * owner, so it can sit in any scene's window.
 */
package app.activity.reward;

import app.shop.select.WordFrameButton;
import app.shop.net.RechargeScreen;
import audio.SoundEffects;
import platform.ui.graphics.Image;
import app.game2.GameMain;
import engine.Scene;

/**
 * 收编佣兵商品的充值徽章
 */
class RechargeButton extends WordFrameButton {
	final Scene owner;
	
	RechargeButton(Scene owner){
		this.owner = owner;
	}
	
	@Override
	public Image createLightImage() {
		return loadBitmap("word_recharge.png", 7);
	}
	
	@Override
	public void activate() {
		SoundEffects.playSound((byte)4, 1);
		
		GameMain.switchScene(new RechargeScreen());//充值界面
	}
}
