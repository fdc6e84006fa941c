/*
 * Feeds a BoardScreen with the chosen skill and with the unit table of whichever spell book the
 * SpellScreen has, trying getSpellBook before getSpellBookAlt.
 */
package app.battle.item;

import app.data.skill.Controllable;
import app.model.DataSource;
import java.util.Hashtable;

class SkillDataProvider implements DataSource {
	final SkillMenuPanel owner;
	private Controllable skillData;
	public SkillDataProvider(SkillMenuPanel skillMenuPanel, Controllable skillData) {
		owner = skillMenuPanel;
		this.skillData = skillData;
	}

	@Override
	public Hashtable getTable() {
		// The table stays null when neither spell book is set.
		Hashtable table = null;
		if (owner.owner.getSpellBook() != null) {
			table = owner.owner.getSpellBook().getGame().units;
		} else if (owner.owner.getSpellBookAlt() != null) {
			table = owner.owner.getSpellBookAlt().getGame().units;
		}

		return table;
	}

	@Override
	public Controllable getCanvas() {
		return skillData;
	}

	@Override
	public void load() {
		// load clears the selection in the same game whose table getTable returns.
		if (owner.owner.getSpellBook() != null) {
			owner.owner.getSpellBook().getGame().clearSelection();
		} else if (owner.owner.getSpellBookAlt() != null) {
			owner.owner.getSpellBookAlt().getGame().clearSelection();
		}
	}

	@Override
	public void unload() {
		// empty
	}
}
