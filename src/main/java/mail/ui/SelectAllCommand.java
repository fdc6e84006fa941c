/*
 * Checks every unchecked item in the list and adds it to the selection. It never unchecks
 * anything, and does nothing when the loader holds no mails.
 */
package mail.ui;

import app.ui.widget.button.base.TextButton;
import audio.SoundEffects;

/**
 * 全选命令
 */
class SelectAllCommand extends TextButton {
	final MailListScreen owner;

	public SelectAllCommand(MailListScreen me) {
		owner = me;

		setLabel("全选");
	}

	@Override
	public void activate() {
		SoundEffects.playSound((byte) 4, 1);

		if (owner.loader.mails.isEmpty())
			return;

		// Already checked items are skipped, since the checkbox toggle added them when they were
		// checked.
		for (int i = 0; i < owner.list.getChildCount(); i++) {
			MailListItem item = (MailListItem) owner.list.getChild(i);
			if (!item.checkBox.isChecked()) {
				item.checkBox.setChecked(true);
				if (owner.selectedItems.indexOf(item) == -1) {
					// 将邮件条目添加至已选条目列表
					owner.selectedItems.addElement(item);
				}
			}
		}
	}
}
