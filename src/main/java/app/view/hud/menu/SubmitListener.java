/*
 * Receives the text typed into WriteButton's input dialog and passes it through the bad-word
 * filter. In mode 0 the only effect is that the exact text "/gmorder" opens a PlayerListDialog. In
 * any other mode the filtered text is sent as a chat packet. The inline input view is removed
 * afterwards in every case.
 */
package app.view.hud.menu;

import android.widget.EditText;
import dialog.InputCallback;
import app.game2.GameMain;
import app.game2.WordFilter;
import java.io.ByteArrayOutputStream;
import data.stream.DataWriter;
import ysj.main.GameActivity;
import ysj.room.PlayerListDialog;

class SubmitListener implements InputCallback {
    final WriteButton button;

    SubmitListener(WriteButton button) {
        this.button = button;
    }

    @Override
    public void submit(EditText edittext) {
        String text = edittext.getText().toString();
        // Null or empty input skips filtering and sending and goes straight to removing the input
        // view.
        if (text != null && !text.equals("")) {
            // Filtering happens before the "/gmorder" comparison, so the command is matched
            // against the filtered text.
            text = (new WordFilter()).filterBadWords(text);
            // In mode 0, ordinary text is not sent anywhere.
            if (GameActivity.getInstance().getMode() == 0) {
                if (text.equals("/gmorder")) {

                    new PlayerListDialog(GameActivity.context);

                }
            } else {
                try {
                    // Payload layout: byte 1, the text in writeUTF form, then byte 0, sent with
                    // command byte -101.
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    DataWriter writer = new DataWriter(out);
                    writer.writeByte(1);
                    writer.writeUTF(text);
                    writer.writeByte(0);
                    byte data[] = out.toByteArray();
                    out.close();
                    writer.close();
                    GameMain.loader.sendBytes((byte) -101, data);
                } catch (Exception exception) {
                    // Any failure while building or sending is printed and the message is dropped.
                    exception.printStackTrace();
                }
            }
        }
        // Runs on every path, including empty input, and removes an inline input view above the
        // canvas, if one is shown (this dialog is an AlertDialog, which is not in rootLayout).
        GameActivity.removeInputView();
    }
}
