/*
 * Watches an inline text field for the keyboard's Done action and for the Enter and Back keys.
 * Done and Enter submit the field through the callback and then remove the input view from
 * GameActivity, while Back only removes it.
 */
package dialog;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import ysj.main.GameActivity;

class InputActionListener implements View.OnKeyListener, TextView.OnEditorActionListener {
    private EditText input;
    private InputCallback callback;
    public InputActionListener(EditText input, InputCallback callback) {
        this.input = input;
        this.callback = callback;
    }
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            callback.submit(input);
            GameActivity.removeInputView();
        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs after the submit.
        return false;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            callback.submit(input);
            GameActivity.removeInputView();
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            GameActivity.removeInputView();
        }
        // Also unconsumed, so other key handling, including the view's own, still sees every key.
        return false;
    }
}
