package app.battle.item;

import app.data.skill.SkillInfo;
import app.model.DataSource;
import java.util.Hashtable;

/**
 * Supplies a BoardScreen with the skill and with the unit table of whichever spell book is
 * present, preferring the primary one.
 */
class SkillDataProvider implements DataSource {
	final SkillMenuPanel owner;
	private SkillInfo skillData;
	public SkillDataProvider(SkillMenuPanel skillMenuPanel, SkillInfo skillData) {
		owner = skillMenuPanel;
		this.skillData = skillData;
	}

	@Override
	public Hashtable getTable() {
		// Stays null when neither spell book is present.
		Hashtable table = null;
		if (owner.owner.getSpellBook() != null) {
			table = owner.owner.getSpellBook().getDataSet().table;
		} else if (owner.owner.getSpellBookAlt() != null) {
			table = owner.owner.getSpellBookAlt().getDataSet().table;
		}

		return table;
	}

	@Override
	public SkillInfo getCanvas() {
		return skillData;
	}

	@Override
	public void load() {
		if (owner.owner.getSpellBook() != null) {
			owner.owner.getSpellBook().getDataSet().flush();
		} else if (owner.owner.getSpellBookAlt() != null) {
			owner.owner.getSpellBookAlt().getDataSet().flush();
		}
	}

	@Override
	public void unload() {
		// empty
	}
}
