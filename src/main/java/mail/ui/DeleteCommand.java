/*
 * Delete button for the mail list. It shows a message when nothing is checked. Otherwise it opens
 * a confirmation dialog centred on screen, and passes itself in so the dialog can reach the list's
 * selection.
 */
package mail.ui;

import app.game2.GameMain;
import app.ui.shop.GameUtil;
import app.ui.widget.button.base.TextButton;
import audio.SoundEffects;
import engine.GameCanvas;

/**
 * 删除命令
 */
class DeleteCommand extends TextButton {
	final MailListScreen owner;

	public DeleteCommand(MailListScreen m) {
		owner = m;

		setLabel("删除");
	}

	@Override
	public void activate() {
		SoundEffects.playSound((byte) 4, 1);

		// selectedItems is filled by the list's checkboxes and by the select-all button.
		if (owner.selectedItems.isEmpty()) {
			GameUtil.showMessage("请先选择欲要删除的邮件！", 2);
		} else {
			// 弹出对话框
			GameMain.switchScene(new DeleteConfirmDialog(this, GameCanvas.screenWidth >> 1, GameCanvas.screenHeight >> 1, 3));
		}
	}
}
