package app.battle.item;

import ui.hud.PlayerCard;
import app.event.EventListener;

/**
 * Added to the side bar by SpellScreen.show; events are received and ignored.
 */
class SpellEventListener implements EventListener
{
	final SpellScreen screen;
	
	SpellEventListener(SpellScreen stc)
	{
		screen = stc;
	}
	
    @Override
    public void onCardSelected(PlayerCard sbe)
	{
		
	}
}
