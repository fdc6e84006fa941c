/*
 * Scene that takes finished chat input and opens the input dialog. Two exact commands create or
 * delete "test.cfg" in the app's private files and show a toast. Any other text becomes
 * ChatScreen.pendingMessage and is shown in the input box.
 */
package game.chat;

import android.content.Context;
import android.widget.Toast;

import java.io.IOException;

import dialog.InputDialog;
import engine.Scene;
import moveber.game.R;
import ysj.main.GameActivity;

public class ChatActions extends Scene {
	final ChatBox chatBox;

	public ChatActions(ChatBox chatBox) {
		this.chatBox = chatBox;
	}

	@Override
	public void onMessage(String text, int filter) {
		if (text.equals("open test mode")) {
			try {
				// Opening the stream and closing it at once creates the file with no content.
				GameActivity.instance.openFileOutput(
						"test.cfg", Context.MODE_PRIVATE).close();
				Toast.makeText(GameActivity.instance, "开启测试模式",
						Toast.LENGTH_LONG).show();
			} catch (IOException e) {
				Toast.makeText(GameActivity.instance, "开启测试模式发生异常",
						Toast.LENGTH_LONG).show();
				e.printStackTrace();
			}
		} else if (text.equals("close test mode")) {
			GameActivity.instance.deleteFile("test.cfg");
			Toast.makeText(GameActivity.instance, "关闭测试模式",
					Toast.LENGTH_LONG).show();
		} else {
			ChatScreen.pendingMessage = text;
			chatBox.screen.inputBox.setText(text);
		}
	}

	public void openChatInput() {
		// With a pending message, the dialog is prefilled with it and answered by
		// SendTextListener. Otherwise it shows only the prompt and uses PlainSendListener.
		if (ChatScreen.pendingMessage.length() > 0) {
			new InputDialog(ChatScreen.pendingMessage, "请输入聊天内容！",
					R.layout.chatinput,
					R.id.chatEditText, 50, new SendTextListener(
							this));
		} else {

			new InputDialog("请输入聊天内容！", R.layout.chatinput,
					R.id.chatEditText, 50,
					new PlainSendListener(this));
		}
	}

}
