/*
 * Holds a character record and six rank values that StatsLoaderCallback fills from a reply.
 */
package app.ui.equip;

import app.model.CharacterData;

class Attributes {
	public CharacterData attributes;
	public int rankA, rankB, rankC, rankD, rankE, rankF;
	final MenuCallback panel;

	public Attributes(MenuCallback panel) {
		super();
		this.panel = panel;
		this.attributes = new CharacterData();
	}
}
