/*
 * Handles the confirm button of the name dialog. It rejects names whose TextUtil.stringWidth
 * exceeds 10 with a long toast, and marks the row selected on empty input. Otherwise it filters,
 * displays and stores the name, then sends it with NameRequest.
 */
package app.ui.name;

import android.content.DialogInterface;
import android.widget.Toast;
import app.ui.shop.GameUtil;
import app.ui.shop.TextUtil;
import ysj.main.GameActivity;

class ConfirmClickListener implements DialogInterface.OnClickListener
{
	final NameInputDialog owner;

	ConfirmClickListener(NameInputDialog owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		String name = this.owner.nameField.getText().toString().trim();
		// The width check comes before the empty check. The toast allows 5 Chinese characters or
		// 10 letters, so each Chinese character appears to count as width 2.
		if (TextUtil.stringWidth(name) > 10)
		{
			Toast.makeText(GameActivity.instance, "角色名称输入过长\n最长为5个汉字或10个字母", 1).show();
			return;
		}
		if (name == null || name.equals(""))
		{
			this.owner.target.setSelected(true);
			return;
		}
		// The name is filtered before display and storage, so the request sends the filtered text.
		name = this.owner.helper.filterBadWords(name);
		this.owner.target.setTextFont(GameUtil.FONT_24);
		this.owner.target.setColor(16777215);
		this.owner.target.setText(name);
		this.owner.target.setSelected(false);
		this.owner.panel.setName(name);
		NameRequest request = new NameRequest(this.owner);
		request.send();
	}
}
