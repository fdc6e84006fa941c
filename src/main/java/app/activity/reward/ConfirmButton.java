package app.activity.reward;

import app.shop.select.WordFrameButton;
import app.ui.shop.GameUtil;
import audio.SoundEffects;
import platform.ui.graphics.Image;
import app.game2.GameMain;

/**
 * 召募按钮
 */
class ConfirmButton extends WordFrameButton {
	final MercenaryPanel owner;
	
	ConfirmButton(MercenaryPanel owner){
		this.owner = owner;
	}
	
	@Override
	public Image createLightImage() {
		return loadBitmap("word_confirm.png", 7);
	}
	
	@Override
	public void activate() {
		SoundEffects.playSound((byte)4, 1);
		
		// Same rules as RecruitButton: a full queue shows a message, a priced recruit asks for
		// confirmation first, and a free one is sent straight away.
		if(this.owner.loader.count < this.owner.loader.capacity){
			if(this.owner.loader.cost > 0){
				//弹出对话框
				GameMain.switchScene(new PanelRecruitConfirmDialog(this, this.owner.loader.unit));
			} else {
				//直接收编佣兵
				this.owner.closePanel();
				
				try {
					// The panel is already closed when the menu screen is pushed and the recruit
					// request (op byte 1) sent.
					GameUtil.pushMenuScreen();
					//招募佣兵
					this.owner.requestMercenary(this.owner.loader.unit);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			GameUtil.showMessage("您的佣兵已经满了，请扩充您的佣兵队列！", 2);
		}
	}

}
