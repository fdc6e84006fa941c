/*
 * Confirm-button handler that passes the dialog's EditText to the caller's callback, leaving the
 * callback to read the text.
 */
package dialog;

import android.content.DialogInterface;
import android.widget.EditText;

class ConfirmClickListener implements DialogInterface.OnClickListener {//确定按钮
    private EditText input;
    private InputCallback callback;
    public ConfirmClickListener(EditText input, int maxLength, InputCallback callback) {
        this.input = input;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) { // 确定按钮的监听
        callback.submit(input);
    }
}
