/*
 * Yes/no prompt for a paid recruit from RecruitButton. Confirm clears the current scene, pushes
 * the menu screen, registers a RecruitResponse and sends byte 45, the id that handler listens on;
 * cancel only clears the scene.
 */
package app.activity.reward;

import game.ConfirmDialog;
import app.ui.shop.GameUtil;
import engine.Scene;
import app.game2.GameMain;

class RecruitConfirmButton extends ConfirmDialog {
	final RecruitConfirmDialog owner;
	
	RecruitConfirmButton(RecruitConfirmDialog owner, String txt, int x, int y, int anchor){
		super(txt, x, y, anchor);
		this.owner = owner;
	}
	
	//点击确定后的事件
	@Override
	public void onConfirm() {
		GameMain.switchScene((Scene) null);
		
		// Registration comes before the send so the reply always finds a handler; any failure is
		// only printed.
		try {
			GameUtil.pushMenuScreen();
			
			//注册消息响应
			GameMain.loader.registerHandler(new RecruitResponse(this.owner.owner, this.owner.owner.owner.itemData.unit));
			//招募佣兵
			GameMain.loader.sendByte((byte)45);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//点击取消后的事件
	@Override
	public void onCancel() {
		GameMain.switchScene((Scene) null);
	}

}
