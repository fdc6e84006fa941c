/*
 * Scrolling list of MailListItem rows with a scrollbar. A press on a row's card highlights it and
 * marks it as pending. A press on its checkbox toggles the item in the screen's selectedItems. A
 * drag clears the pending card's highlight, and a release without a drag opens the pending mail
 * only if it is still highlighted.
 */
package mail.ui;

import app.game.ProgressBar;
import app.ui.layout.VerticalSnapList;
import audio.SoundEffects;
import platform.ui.graphics.Graphics;

/**
 * 邮件列表容器
 */
class MailListContainer extends VerticalSnapList {
	final MailListScreen owner;
	// 当前按下的条目，松开后设为null
	private MailListItem selectedItem;
	// 滚动条
	private ProgressBar scrollbar;

	public MailListContainer(MailListScreen o, int width, int height) {
		super(width, height);
		scrollbar = new ProgressBar(getY() - 24);
		this.owner = o;
	}

	@Override
	public void handlePress(int mx, int my) {
		super.handlePress(mx, my);
		if (isTouched()) {
			MailListItem item = (MailListItem) findChildAt(mx, my);
			if (item != null) {
				if (item.row.containsTouch(mx, my)) {
					item.row.setSelected(true);
					this.selectedItem = item;
				} else if (item.checkBox.containsTouch(mx, my)) {
					if (!item.checkBox.isChecked()) {
						item.checkBox.setChecked(true);
						// Keeps each item in the selection at most once.
						if (owner.selectedItems.indexOf(item) == -1) {
							owner.selectedItems.addElement(item);
						}
					} else {
						item.checkBox.setChecked(false);
						owner.selectedItems.remove(item);
					}
				}
			}
		}
	}

	@Override
	public void paint(Graphics g) {
		super.paint(g);

		// The scrollbar needs the first child's position, so it is skipped while the list is
		// empty.
		if (!isEmpty()) {
			// 绘制滚动条
			scrollbar.setPosition(getLeft() + 2, getDrawY(), 6);
			scrollbar.updateBar(getTop(), getFirstChild().getTop(), getContentHeight(), getY(), getScrollOffset());
			scrollbar.paint(g);
		}
	}

	@Override
	public void handleRelease(int mx, int my) {
		super.handleRelease(mx, my);
		if (!isDragged(my) && selectedItem != null) {
			SoundEffects.playSound((byte) 4, 1);
			if (selectedItem.row.isSelected()) {
				// 打开邮件内容界面
				owner.openMail(selectedItem.row.getMail());
			}

			selectedItem.row.setSelected(false);
			// Cleared on every release that is not a drag, so the next press starts with no
			// pending item.
			selectedItem = null;
		}
	}

	@Override
	public void handleDrag(int mx, int my) {
		super.handleDrag(mx, my);
		if (isDragged(my) && selectedItem != null) {
			selectedItem.row.setSelected(false);
		}

		if (isTouched()) {
			scrollbar.startTimer();
		}
	}
}
