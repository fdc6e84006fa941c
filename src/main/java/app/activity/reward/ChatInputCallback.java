/*
 * Receives the text typed in the chat input dialog. It filters the text and hands it to the chat
 * text box, then removes the input view.
 */
package app.activity.reward;

import android.widget.EditText;
import app.game2.WordFilter;
import dialog.InputCallback;
import ysj.main.GameActivity;

class ChatInputCallback implements InputCallback {
    final ChatInputPanel owner;

    ChatInputCallback(ChatInputPanel owner) {
        this.owner = owner;
    }

    @Override
    public void submit(EditText input) {
        String text = input.getText().toString();
        // The empty check runs before trim, so input of only spaces reaches the box as an empty
        // string, which SendConfirmDialog later rejects.
        if (text != null && !text.equals("")) {
            WordFilter filter = new WordFilter();
            String filtered = filter.filterBadWords(text.trim());
            this.owner.owner.owner.chatWindow.inputPanel.sendText(filtered);
        }

        // The last child of the root layout is removed whether or not any text was entered.
        GameActivity.removeChildAt(GameActivity.rootLayout.getChildCount() - 1);
    }
}
