/*
 * Builds text-entry UI in two ways: an AlertDialog holding a single-line EditText with confirm and
 * close buttons, or an inline layout added to GameActivity whose EditText gets focus, the soft
 * keyboard and a Done-key handler. Both ways cap the length with a LengthFilter and hand the
 * EditText to the InputCallback on confirm. The field is kept so setInputSingleLine can change it
 * after construction.
 */
package dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputFilter;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import ysj.main.GameActivity;

public class InputDialog {
    private EditText input;//声明一个编辑框

    /**
     * Dialog variant with a title only and an empty field.
     */
    public InputDialog(String title, int maxLength, InputCallback listener) {
        input = new EditText(GameActivity.activity);//初始化
        AlertDialog.Builder mDialog = new AlertDialog.Builder(GameActivity.activity);
        mDialog.setTitle(title);//提示标题
        // On press, ConfirmClickListener calls listener.submit with this field.
        mDialog.setPositiveButton("确定", new ConfirmClickListener(input, maxLength, listener));//确定按钮
        mDialog.setNegativeButton("关闭", new CloseClickListener());//关闭按钮
        input.setSingleLine();
        // The filter array replaces any earlier filters, and typed or pasted text is cut to fit,
        // e.g. maxLength 8 keeps only the first 8 characters.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});//限制输入长度
        mDialog.setView(input);//　设置编辑框
        mDialog.show();//显示
    }

    public InputDialog(String hint, int resource, int editTextId, int maxLength, InputCallback listener) {
        // Passes null text, so the inline field keeps whatever text its layout defines.
        this(null, hint, resource, editTextId, maxLength, listener);
    }

    public InputDialog(String text, String hint, int resource, int editTextId, int maxLength, InputCallback listener) {
        // Called before the new layout is added; it is the same call the key handler uses to close
        // the inline input.
        GameActivity.removeInputView();
        LinearLayout container = (LinearLayout) GameActivity.activity.getLayoutInflater().inflate(resource, null);
        GameActivity.addView(container);//添加输入布局
        // Looked up after addView so the field is attached to the activity; editTextId must name
        // an EditText inside the inflated layout.
        input = (EditText) GameActivity.activity.findViewById(editTextId);
        if (text != null) {
            input.setText(text);
        }
        // Focus has to be allowed before requestFocus, and the field must hold focus before
        // showSoftInput or the keyboard may not open.
        input.setFocusable(true);
        input.setFocusableInTouchMode(true);
        input.requestFocus();
        input.setHint(hint);
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        // Makes the keyboard offer a Done key, which InputActionListener treats as submit.
        input.setImeOptions(EditorInfo.IME_ACTION_DONE);
        InputMethodManager inputManager = (InputMethodManager) GameActivity.activity.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(input, 0);
        InputActionListener inputActionListener = new InputActionListener(input, listener);

        input.setOnEditorActionListener(inputActionListener);
        // One listener instance handles both editor actions and hardware keys.
        input.setOnKeyListener(inputActionListener);
    }

    /**
     * Dialog variant with a title and optional starting text; null text leaves the field empty.
     */
    public InputDialog(String text, String title, int maxLength, InputCallback listener) {
        input = new EditText(GameActivity.activity);//初始化
        if (text != null) {
            input.setText(text);
        }
        AlertDialog.Builder mDialog = new AlertDialog.Builder(GameActivity.activity);
        mDialog.setTitle(title);//提示标题
        mDialog.setPositiveButton("确定", new ConfirmClickListener(input, maxLength, listener));//确定按钮
        mDialog.setNegativeButton("关闭", new CancelClickListener());//关闭按钮
        input.setSingleLine();
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});//限制输入长度
        mDialog.setView(input);//　设置编辑框
        mDialog.show();//显示
    }

    /**
     * Works for any variant, since every constructor sets input.
     */
    public void setInputSingleLine(boolean single) {
        input.setSingleLine(single);
    }
}
