/*
 * Switches the friend list view to its block-list tab. After a sound, it makes extraButtons the
 * main button set, empties the list, and adds one FriendEntry for each name stored in FriendCache.
 */
package app.activity.reward;

import game.command.Action;
import app.ui.friends.FriendCache;
import audio.SoundEffects;
import java.util.Enumeration;

class BlacklistTabAction implements Action
{
	final FriendListView owner;
	
	BlacklistTabAction(final FriendListView owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void execute()
	{
		SoundEffects.playSound((byte) 4, 1);
		this.owner.mainButtons = this.owner.extraButtons;
		this.owner.list.clearChildren();
		final Enumeration blocked = FriendCache.getAll().elements();
		while (blocked.hasMoreElements())
		{
			final String name = (String) blocked.nextElement();
			final FriendEntry entry = new FriendEntry(this.owner);
			// Block-list entries carry only a name, so profession, level, label and note keep
			// their defaults.
			entry.info.setName(name);
			this.owner.list.addEntry(entry);
		}
	}
}
