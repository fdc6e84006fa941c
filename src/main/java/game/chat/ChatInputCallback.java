/*
 * Takes the text submitted from the chat input dialog and runs it through WordFilter. A null or
 * empty result clears the chat input box; any other result goes to the prompt's onMessage for
 * rate-limited acceptance. The top view of the activity's root layout is then removed.
 */
package game.chat;

import android.widget.EditText;
import app.game2.WordFilter;
import dialog.InputCallback;
import ysj.main.GameActivity;

class ChatInputCallback implements InputCallback {
   final ChatInputPrompt prompt;

   ChatInputCallback(ChatInputPrompt prompt) {
      this.prompt = prompt;
   }

   @Override
   public void submit(EditText editText) {
      String input = editText.getText().toString();
      String filtered = (new WordFilter()).filterBadWords(input);
      if (filtered == null) {
         // A null filter result and an empty one are handled the same way: the box is cleared and
         // nothing is passed on.
         this.prompt.handler.owner.inputBox.setText("");
      }

      if (filtered != null && filtered.length() == 0) {
         this.prompt.handler.owner.inputBox.setText("");
      }

      if (filtered != null && !filtered.equals("")) {
         this.prompt.onMessage(filtered, 0);
      }

      // This runs on every submit, accepted or not, and removes whichever view is currently last
      // in the root layout.
      GameActivity.removeChildAt(GameActivity.rootLayout.getChildCount() - 1);
   }
}
