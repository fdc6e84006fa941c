/*
 * Receives the EditText itself on confirm, so the implementer reads or clears its text.
 */
package dialog;

import android.widget.EditText;

public interface InputCallback {
    public void submit(EditText input);
}
