/*
 * Receives the typed name. An empty entry only marks the row selected. Any other text is
 * word-filtered, shown on the row in FONT_24 with colour 16777215, stored in the role data, and
 * sent with ChatNameRequest.
 */
package app.ui.name;

import android.widget.EditText;
import app.ui.shop.GameUtil;
import dialog.InputCallback;
import ysj.main.GameActivity;

class ChatInputCallback implements InputCallback
{
	final ChatInputAction owner;

	ChatInputCallback(ChatInputAction owner)
	{
		this.owner = owner;
	}

	@Override
	public void submit(EditText editText)
	{
		String name = editText.getText().toString().trim();
		if (name == null || name.equals(""))
		{
			this.owner.target.setSelected(true);
		}
		else
		{
			// Filtering happens before display and storage, so the row, the role data and the
			// request all carry the filtered name.
			name = this.owner.helper.filterBadWords(name);
			this.owner.target.setTextFont(GameUtil.FONT_24);
			this.owner.target.setColor(16777215);
			this.owner.target.setText(name);
			this.owner.target.setSelected(false);
			this.owner.panel.setName(name);
			ChatNameRequest request = new ChatNameRequest(this.owner);
			request.send();
		}
		// Runs on both branches and removes the last child of the root layout.
		GameActivity.removeChildAt(GameActivity.rootLayout.getChildCount() - 1);
	}
}
