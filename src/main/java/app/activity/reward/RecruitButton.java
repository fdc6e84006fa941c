package app.activity.reward;

import app.shop.select.WordFrameButton;
import app.ui.shop.GameUtil;
import audio.SoundEffects;
import platform.ui.graphics.Image;
import app.game2.GameMain;

/**
 * 召募按钮
 */
class RecruitButton extends WordFrameButton {
	/**
	 * Every check in activate reads owner.itemData, so that data must be in place before the button
	 * can be clicked.
	 */
	final ItemListDialog owner;
	
	RecruitButton(ItemListDialog owner){
		this.owner = owner;
	}
	
	@Override
	public Image createLightImage() {
		return loadBitmap("word_confirm.png", 7);
	}

	@Override
	public void activate() {
		SoundEffects.playSound((byte)4, 1);
		
		// Recruiting needs room: count must be below capacity. With both at 0, as after a failed
		// parse, the full-queue message shows.
		if(this.owner.itemData.count < this.owner.itemData.capacity){
			if(this.owner.itemData.cost > 0){
				//弹出对话框
				GameMain.switchScene(new RecruitConfirmDialog(this, this.owner.itemData.unit));
			} else {
				//直接收编佣兵
				owner.closeDialog();
				try {
					// The menu screen pushed here is popped by RecruitResponse.handle. The handler
					// is registered before the command is sent.
					GameUtil.pushMenuScreen();
					//注册召募响应
					GameMain.loader.registerHandler(new RecruitResponse(this, owner.itemData.unit));
					//招募佣兵
					GameMain.loader.sendByte((byte)45);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			GameUtil.showMessage("您的佣兵已经满了，请扩充您的佣兵队列！", 2);
		}
	}

}
