/*
 * Fills the friend list view with other actors known to SceneController. After a sound, it
 * switches to friendButtons, empties the list, and adds an entry for each actor of type 0 whose id
 * differs from GameScreen.world's id.
 */
package app.activity.reward;

import app.entity.Creature;
import app.entity.SceneController;
import game.command.Action;
import app.game3.GameScreen;
import app.game3.MapTable;
import audio.SoundEffects;
import java.util.Enumeration;

class FriendTabAction implements Action
{
	final FriendListView owner;
	
	FriendTabAction(final FriendListView owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void execute()
	{
		SoundEffects.playSound((byte) 4, 1);
		this.owner.mainButtons = this.owner.friendButtons;
		this.owner.list.clearChildren();
		final Enumeration actors = SceneController.actorsById.elements();
		while (actors.hasMoreElements())
		{
			final Creature actor = (Creature) actors.nextElement();
			if (actor.type == 0 && actor.id != GameScreen.world.id)
			{
				final FriendEntry entry = new FriendEntry(this.owner);
				entry.highlighted = true;
				entry.info.setName(actor.name);
				entry.info.setProfession(actor.job);
				entry.info.setLevel((int) actor.level);
				// Every entry gets the area name of GameScreen.world's mapId and an empty note,
				// and is marked highlighted, with name, job and level copied from the actor.
				entry.label = MapTable.getAreaName(GameScreen.world.mapId);
				entry.note = "";
				this.owner.list.addEntry(entry);
			}
		}
	}
}
