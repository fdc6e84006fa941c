/*
 * Input-dialog callback used when the dialog is prefilled with the pending message. It filters the
 * text and clears the input box on a null or empty result. Otherwise it passes the text to
 * onMessage. It then removes the root layout's last child.
 */
package game.chat;

import android.widget.EditText;

import ysj.main.GameActivity;
import app.game2.WordFilter;
import dialog.InputCallback;

class SendTextListener implements InputCallback {

	final ChatActions actions;

	SendTextListener(ChatActions actions) {
		this.actions = actions;
	}

	@Override
	public void submit(EditText editText) {
		String text = editText.getText().toString();
		WordFilter wf = new WordFilter();
		text = wf.filterBadWords(text);
		if (text == null) {
			actions.chatBox.screen.inputBox.setText("");
		}
		if (text != null && text.length() == 0) {
			actions.chatBox.screen.inputBox.setText("");
		}
		if (text != null && !text.equals("")) {
			actions.onMessage(text, 0);
		}
		int count = GameActivity.rootLayout.getChildCount();
		GameActivity.removeChildAt(count - 1);
	}

}
