/*
 * Click action for the name row. It plays sound 4 and opens an InputDialog seeded with the current
 * name. ChatInputCallback handles the submission, using this object's row, role data and word
 * filter.
 */
package app.ui.name;

import app.game2.WordFilter;
import app.home.profile.InfoLine;
import app.home.profile.RoleData;
import audio.SoundEffects;
import dialog.InputDialog;
import game.ui.GameClient;
import game.zodiac.ClickListener;
import moveber.game.R;

public class ChatInputAction implements ClickListener
{
	/**
	 * These fields are package-private so ChatInputCallback and ChatNameRequest can reach them
	 * through owner.
	 */
	InfoLine target;
	RoleData panel;
	GameClient game;
	WordFilter helper;

	public ChatInputAction(InfoLine line, RoleData panel, GameClient game)
	{
		this.target = line;
		this.panel = panel;
		this.game = game;
		this.helper = new WordFilter();
	}

	@Override
	public void onClick()
	{
		SoundEffects.playSound((byte)4, 1);
		new InputDialog(this.panel.getName(), "",
				R.layout.chatinput, R.id.chatEditText, 16, new ChatInputCallback(this));
	}
}
