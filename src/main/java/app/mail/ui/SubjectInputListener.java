/*
 * Receives subject text from the InputDialog that SubjectRow.editSubject opens. Unlike the
 * recipient, the text is not trimmed, so whitespace-only input is kept after filtering. Only
 * subjectLabel changes, and SubjectRow.getSubject reads it back.
 */
package app.mail.ui;

import android.widget.EditText;

import app.game2.WordFilter;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import dialog.InputCallback;
import ysj.main.GameActivity;

class SubjectInputListener implements InputCallback {
	final SubjectRow owner;

	SubjectInputListener(SubjectRow row) {
		this.owner = row;
	}

	@Override
	public void submit(EditText edittext) {
		String panel = edittext.getText().toString();
		if (panel != null && !panel.equals("")) {
			WordFilter title = new WordFilter();
			String id = title.filterBadWords(panel);
			this.owner.subjectLabel = new StyledText(GameUtil.FONT_20, id);
			this.owner.subjectLabel.setBaseColor(16777215);
		}

		// This runs for empty input too, removing the root layout's last child.
		GameActivity.removeChildAt(GameActivity.rootLayout.getChildCount() - 1);
	}
}
