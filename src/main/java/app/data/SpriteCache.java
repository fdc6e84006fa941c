/*
 * Keeps six string-keyed tables of SkillButtonState. index picks the table that every get, put and
 * remove uses, so callers switch tables with setIndex first.
 */
package app.data;

import game.battle.skill.SkillButtonState;

import java.util.Hashtable;

public class SpriteCache {
	/**
	 * The cache shared by the battle screens; GameResetter clears it on logout.
	 */
	public static SpriteCache instance;
	private byte index;
	private Hashtable[] caches = new Hashtable[6];
	public SpriteCache() {
          for (int i = 0; i < 6;i++) {
		    caches[i] = new Hashtable();  
			  	
		 }
	}
	public int getIndex() {
		return index;
	}
	public void setIndex(int index) {
		// Truncated to a byte; only 0 to 5 address a table.
		this.index = (byte) index;
	}
	public void removeSprite(String key) {
		caches[index].remove(key);
	}
	public void putSprite(String key,SkillButtonState sprite) {
      caches[index].put(key, sprite);	
	}
	public int getSpriteWidth(String key) {
		// Unlike getSprite, this method and getSpriteHeight call into the stored value directly
		// and throw on a missing key.
		return ((SkillButtonState)caches[index].get(key)).getX();		
	}
	public int getSpriteHeight(String key) {
		return ((SkillButtonState)caches[index].get(key)).getY();		
	}
	public SkillButtonState getSprite(String key) {
		return caches[index].containsKey(key) ? (SkillButtonState)caches[index].get(key) :null;		
         
	}
	/**
	 * Empties all six tables.
	 */
	public void clear() {
		for (int i = 0; i < caches.length; i++) {
			caches[i].clear();
		}
	}
}
