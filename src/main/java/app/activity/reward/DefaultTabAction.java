/*
 * Returns the friend list view to its default tab: it plays a sound, restores allButtons as the
 * main button set, empties the list, and refills it through refreshFriends with the owner's
 * loader.
 */
package app.activity.reward;

import game.command.Action;
import audio.SoundEffects;

class DefaultTabAction implements Action
{
	final FriendListView owner;
	
	DefaultTabAction(final FriendListView owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void execute()
	{
		SoundEffects.playSound((byte) 4, 1);
		this.owner.mainButtons = this.owner.allButtons;
		this.owner.list.clearChildren();
		this.owner.refreshFriends(this.owner.loader);
	}
}
