/*
 * Receives the text confirmed in an AccountField's input dialog, trims it and passes it to that
 * field's applyText, then removes the last child of the activity's root layout.
 */
package app.login.register;

import android.widget.EditText;

import app.ui.shop.GameUtil;
import dialog.InputCallback;
import ysj.main.GameActivity;

class InputConfirmListener implements InputCallback {
    final AccountField owner;

    InputConfirmListener(AccountField accountField) {
        this.owner = accountField;
    }

    @Override
    public void submit(EditText editText) {
        String inputValue = editText.getText().toString().trim();

        // With checkPrefix 0, input whose first four characters are "gs01" is treated like empty
        // input: applyText("") only clears the row's selection.
        if (this.owner.checkPrefix == 0) {
            if (inputValue == null
                    || inputValue.equals("")
                    || inputValue.substring(0, Math.min(4, inputValue.length())).equals("gs01")) {
                this.owner.applyText("");
            } else {
                this.owner.textField.setTextFont(GameUtil.FONT_24);
                this.owner.textField.setColor(0xFFFFFF);
                this.owner.applyText(inputValue);
            }
        } else if (inputValue == null || inputValue.equals("")) {
            this.owner.applyText("");
        } else {
            this.owner.textField.setTextFont(GameUtil.FONT_24);
            this.owner.textField.setColor(0xFFFFFF);
            this.owner.applyText(inputValue);
        }

        // Runs after every branch, so the removal happens whether the value was accepted or not.
        GameActivity.removeChildAt(GameActivity.rootLayout.getChildCount() - 1);
    }
}
