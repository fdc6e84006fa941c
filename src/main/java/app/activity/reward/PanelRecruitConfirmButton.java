/*
 * Yes/no prompt for a paid recruit from MercenaryPanel. Confirm removes the dialog scene, pushes
 * the menu screen and calls requestMercenary on the panel, reached through dialog, ConfirmButton,
 * panel; cancel only removes the dialog.
 */
package app.activity.reward;

import game.ConfirmDialog;
import app.ui.shop.GameUtil;
import app.game2.GameMain;

class PanelRecruitConfirmButton extends ConfirmDialog {
	final PanelRecruitConfirmDialog owner;
	
	PanelRecruitConfirmButton(PanelRecruitConfirmDialog owner, String txt, int x, int y, int anchor){
		super(txt, x, y, anchor);
		this.owner = owner;
	}
	
	//点击确定后的事件
	@Override
	public void onConfirm() {
		//关闭对话框
		GameMain.removeScene(this.owner);
		
		//收编选中的佣兵
		GameUtil.pushMenuScreen();
		this.owner.owner.owner.requestMercenary(this.owner.owner.owner.loader.unit);
	}

	//点击取消后的事件
	@Override
	public void onCancel() {
		GameMain.removeScene(this.owner);
	}

}
