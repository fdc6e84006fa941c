/*
 * Cancel button in MercenaryPanel: plays sound 3, sends byte 0x30 to the server, then closes the
 * panel.
 */
package app.activity.reward;

import app.shop.select.WordFrameButton;
import audio.SoundEffects;
import platform.ui.graphics.Image;
import app.game2.GameMain;

class MercenaryCancelButton extends WordFrameButton {
	final MercenaryPanel owner;
	
	MercenaryCancelButton(MercenaryPanel owner){
		this.owner = owner;
	}
	
	@Override
	public Image createLightImage() {
		return loadBitmap("word_cancel.png", 7);
	}
	
	@Override
	public void activate() {
		SoundEffects.playSound((byte)3, 1);
		
		// Both steps share one try block, so if sending throws, closePanel is skipped and the
		// panel stays open.
		try {
			//取消招募佣兵
			GameMain.loader.sendByte((byte)0x30);
				
			//关闭窗口
			this.owner.closePanel();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
