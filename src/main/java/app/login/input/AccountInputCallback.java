/*
 * Receives the text from the input dialog and trims it. It stores the text in the owning field
 * only when the trimmed text is not empty, so blank input keeps the previous value.
 */
package app.login.input;

import android.widget.EditText;

import dialog.InputCallback;

import ysj.main.GameActivity;

class AccountInputCallback implements InputCallback {
  final AccountInputField owner;

  AccountInputCallback(AccountInputField owner) {
    this.owner = owner;
  }

  @Override
  public void submit(EditText text) {
    String value = text.getText().toString().trim();
    if (value != null && !value.equals("")) {
      owner.text = value;
    }

    // Runs whether or not the text was kept, removing the last child of the activity's root
    // layout.
    GameActivity.removeChildAt(GameActivity.rootLayout.getChildCount() - 1);
  }
}
