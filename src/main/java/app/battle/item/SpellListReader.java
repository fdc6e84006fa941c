/*
 * Parses the reply to spell list request 42 into the loader's vector. It reads a first section of
 * spells, then a second section merged into the first by id, then the screen's raw magic penalty
 * and level bonus. The skill last stored as "MagicList" is moved to the front, the list goes to
 * SpellScreen.useSpellList, and the loading overlay is cleared so the screen starts taking input.
 * The handler unregisters itself whether or not parsing succeeds.
 */
package app.battle.item;

import game.battle.ListEntry;

import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;
import data.stream.DataReader;
import app.game2.GameMain;
import app.ui.shop.SkillFactory;
import app.data.skill.Controllable;

class SpellListReader implements PacketHandler
{
	final SpellListLoader loader;
	
	SpellListReader(SpellListLoader li)
	{
		loader = li;
	}
	
	/**
	 * Linear search by id; returns the first match or null.
	 */
	private Controllable findSpell(int id)
	{
		int length = loader.spells.size();
		for(int i = 0; i < length; i++)
		{
			Controllable skill = (Controllable)loader.spells.elementAt(i);
			if(skill.getId() == id) return skill;
		}
		return null;
	}
	
		@Override
		public String getMessageId()
	    {
            // Matches the byte that SpellListLoader.requestSpells sends.
            return String.valueOf(42);
	    }

		@Override
		public void handle(ByteArrayInputStream byteArrIP)
	    {
			try
			{
				Controllable skillpcc = null;
				DataReader dataIP = new DataReader(byteArrIP);
	            // Signed byte: a count above 127 reads as negative and the loop runs zero times.
	            byte count = dataIP.readByte();
	            int currentSkill = -1;
	            
	            // Id of the last selected skill, or -1 when nothing is stored, so no spell id read
	            // in the loops below can equal it.
	            if(loader.screen.game.getStore().getSprite("MagicList") != null)
	            currentSkill = ((ListEntry) loader.screen.game.getStore().getSprite("MagicList")).getId();
                
	            
	            for(int i = 0; i < count; i++)
	            {
	            	int iddd = dataIP.readShort();
	            	Controllable skillpc = SkillFactory.createSkill(iddd);
	            	skillpc.setName(dataIP.readUTF());
	            	skillpc.setCost(dataIP.readShort());
	            	skillpc.setLevel(dataIP.readByte());
	            	skillpc.setPower(dataIP.readShort());
	            	skillpc.setTier(dataIP.readByte());
                	skillpc.setCastTime(dataIP.readShort());
	            	skillpc.setCooldown(dataIP.readShort());	            	
	            	loader.spells.addElement(skillpc);
	            	// Only the first match is kept.
	            	if(currentSkill == iddd && skillpcc == null) skillpcc = skillpc;
	                }
	            
	            count = dataIP.readByte();
	            
	            for(int i = 0; i < count; i++)
	            {
	            	int ids = dataIP.readShort();
	            	Controllable skillpc = null;
	            	byte levelToEnd = 0;
	            	// A spell already in the first section is reused: its old level is added to
	            	// the new one, and it is moved to the end. Example: level 3 first, 2 here,
	            	// gives 5; the sum is cast to byte, so past 127 it wraps.
	            	if((skillpc = findSpell(ids)) == null)
	            	{ skillpc = SkillFactory.createSkill(ids); levelToEnd = 0; }
	            	else { levelToEnd = skillpc.getLevel(); loader.spells.remove(skillpc); }
	            	skillpc.setName(dataIP.readUTF());
	            	skillpc.setCost(dataIP.readShort());
	            	skillpc.setLevel((byte)(levelToEnd + dataIP.readByte()));
	            	skillpc.setPower(dataIP.readShort());
	            	skillpc.setPower(dataIP.readShort());
	            	skillpc.setTier(dataIP.readByte());
                	skillpc.setCastTime(dataIP.readShort());
	            	skillpc.setCooldown(dataIP.readShort());	            	
	            	loader.spells.addElement(skillpc);
	            	if(currentSkill == ids && skillpcc == null) skillpcc = skillpc;
	            }
	            
	            // Stored raw; SpellScreen.getMagicPenalty and getLevelBonus scale them.
	            loader.screen.magicPenalty = dataIP.readInt();
	            loader.screen.levelBonus = dataIP.readInt();
	            
	            if(skillpcc != null)
	            {
	            	loader.spells.removeElement(skillpcc);
	            	loader.spells.insertElementAt(skillpcc, 0); // SET CURRENT SKILL TO TOP
	            }
				
				dataIP.close();
				// The list is handed over before the overlay is cleared; a null overlay is what
				// lets the screen paint and react to touches.
				loader.screen.useSpellList(loader);
				loader.screen.overlay.releaseResources();
				loader.screen.overlay = null;
			}
			catch (Exception e)
			{ e.printStackTrace(); }
			// Outside the try, so it runs even if parsing throws.
			GameMain.loader.unregisterHandler(getMessageId());
	    }
}
