/*
 * Creating one starts a fetch: it registers a SpellListReader, then sends request byte 42; the
 * reader fills spells.
 */
package app.battle.item;

import java.util.Vector;
import app.game2.GameMain;

class SpellListLoader
{
	final SpellScreen screen;
	public Vector spells;
	public SpellListLoader(SpellScreen sp)
	{
		screen = sp;
		spells = new Vector();
		requestSpells();
	}
	
	public void requestSpells()
	{
		try
		{
            // Registered before sending so the reply finds a handler.
            GameMain.loader.registerHandler(new SpellListReader(this));
			GameMain.loader.sendByte((byte) 42);
		}
		catch(Exception e) { e.printStackTrace(); }
	}
}
