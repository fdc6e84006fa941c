/*
 * Button on the spell screen that, when clicked, locks and refreshes the battle state of whichever
 * skill button opened the screen, plays sound 3 and leaves the scene.
 */
package app.battle.item;

import game.battle.skill.ReturnButton;
import app.game2.GameMain;
import audio.SoundEffects;

class SpellCastButton extends ReturnButton
{
	final SpellScreen screen;
	
	public SpellCastButton(SpellScreen sbs, int x, int y, int label)
	{
		super(x, y, label);
		screen = sbs;
	}
	
	@Override
	public void onClick()
	{
		// spellBook is checked first; the constructors set only one of the two.
		if(screen.spellBook != null) {
			screen.spellBook.getGame().setLocked(true);
			screen.spellBook.getGame().refresh();
		} else if(screen.spellBookAlt != null) {
			screen.spellBookAlt.getGame().setLocked(true);
			screen.spellBookAlt.getGame().refresh();
		}
		setEnabled(true);
		SoundEffects.playSound((byte) 3, 1);
		GameMain.switchScene(null);
	}
}
