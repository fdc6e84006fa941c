/*
 * Opens the remove-friend dialog for the row currently selected in the owner's list, after a
 * sound; nothing opens when no row is selected or the selected row has no data bound.
 */
package app.activity.reward;

import game.command.Action;
import app.game2.GameMain;
import audio.SoundEffects;

class RemoveFriendAction implements Action
{
	final FriendListView owner;
	
	RemoveFriendAction(final FriendListView owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void execute()
	{
		SoundEffects.playSound((byte) 4, 1);
		final FriendItem friend = this.owner.list.getSelected();
		if (friend != null && friend.getData() != null)
		{
			GameMain.switchScene(new RemoveFriendDialog(this, friend));
		}
	}
}
