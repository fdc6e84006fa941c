/*
 * Click action that opens a system alert dialog with a single-line text field for the role name.
 * Confirm goes to ConfirmClickListener, which reads nameField and the other package fields; close
 * goes to CancelClickListener.
 */
package app.ui.name;

import android.app.AlertDialog;
import android.widget.EditText;
import app.game2.WordFilter;
import app.home.profile.InfoLine;
import app.home.profile.RoleData;
import game.ui.GameClient;
import game.zodiac.ClickListener;
import ysj.main.GameActivity;

public class NameInputDialog implements ClickListener
{
	/**
	 * Set on each click; ConfirmClickListener reads it, so it holds the most recently opened
	 * dialog's field.
	 */
	EditText nameField;
	InfoLine target;
	RoleData panel;
	GameClient game;
	WordFilter helper;

	public NameInputDialog(InfoLine line, RoleData panel, GameClient game)
	{
		this.target = line;
		this.panel = panel;
		this.game = game;
		this.helper = new WordFilter();
	}

	@Override
	public void onClick()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(GameActivity.instance);
		builder.setTitle("输入角色名称");
		builder.setPositiveButton("确定", new ConfirmClickListener(this));
		builder.setNegativeButton("关闭", new CancelClickListener(this));
		// A fresh field is created on every click, so an earlier dialog's text is not carried
		// over.
		this.nameField = new EditText(GameActivity.instance);
		this.nameField.setSingleLine();
		builder.setView(this.nameField);
		builder.show();
	}
}
