/*
 * Receives the recipient name typed into the InputDialog that RecipientRow opens.
 */
package app.mail.ui;

import android.widget.EditText;

import app.game2.WordFilter;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import dialog.InputCallback;
import ysj.main.GameActivity;

class RecipientInputListener implements InputCallback {
	final RecipientRow owner;

	RecipientInputListener(RecipientRow row) {
		this.owner = row;
	}

	@Override
	public void submit(EditText edittext) {
		String panel = edittext.getText().toString().trim();
		// Trimmed empty text is ignored. Otherwise the filtered name becomes the window's title,
		// which SendButton requires and SendConfirmDialog sends, and the row's label is rebuilt
		// from it.
		if (panel != null && !panel.equals("")) {
			WordFilter title = new WordFilter();
			String id = title.filterBadWords(panel);
			this.owner.owner.title = id;
			this.owner.recipientLabel = new StyledText(GameUtil.FONT_20,
					this.owner.owner.title);
			this.owner.recipientLabel.setBaseColor(16777215);
		}

		// This runs for empty input too, removing the root layout's last child.
		GameActivity.removeChildAt(GameActivity.rootLayout
				.getChildCount() - 1);
	}
}
