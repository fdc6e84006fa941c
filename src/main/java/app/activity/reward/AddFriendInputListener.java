/*
 * Checks the name typed into the add-friend input and, when it can be used, sends it as an
 * add-friend request whose reply is handled by AddFriendResponseHandler. The input is trimmed
 * first, so whitespace-only text counts as empty and nothing is sent.
 */
package app.activity.reward;

import android.widget.EditText;

import java.io.ByteArrayOutputStream;

import app.game2.GameMain;
import app.game3.GameScreen;
import app.ui.shop.GameUtil;
import data.stream.DataWriter;
import dialog.InputCallback;
import ysj.main.GameActivity;

class AddFriendInputListener implements InputCallback {
    final AddFriendAction action;

    AddFriendInputListener(AddFriendAction action) {
        this.action = action;
    }

    @Override
    public void submit(EditText editText) {
        String string = editText.getText().toString().trim();
        if (!(string == null || string.equals(""))) {
            // Entering the player's own world name shows a message instead of sending a request.
            if (string.equals(GameScreen.world.name)) {
                GameUtil.showMessage("\u4e0d\u80fd\u6dfb\u52a0\u81ea\u5df1\u4e3a\u597d\u53cb", 2);
            } else {
                try {
                    GameUtil.pushMenuScreen();
                    // The handler is registered before the request is sent so it is already in
                    // place when the reply arrives; false means a successful reply also appends
                    // the new row to the visible list.
                    GameMain.loader.registerHandler(new AddFriendResponseHandler(action.owner, false));
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    DataWriter dataOutputStream = new DataWriter(byteArrayOutputStream);
                    dataOutputStream.writeUTF(string);
                    byte[] byteArray = byteArrayOutputStream.toByteArray();
                    byteArrayOutputStream.close();
                    dataOutputStream.close();
                    GameMain.loader.sendBytes((byte) -15, byteArray);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }
        // Runs on every path, including empty input and the own-name case, and removes the most
        // recently added child of the root layout.
        GameActivity.removeChildAt(GameActivity.rootLayout.getChildCount() - 1);
    }
}
