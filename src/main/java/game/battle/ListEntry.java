package game.battle;

import game.battle.skill.SkillButtonState;
import game.battle.ui.widget.MenuButton;

/**
 * An entry of an ItemList: a menu button with an id, for the item or level it stands for. The
 * battle remembers the chosen entry by its centre.
 */
public abstract class ListEntry extends MenuButton implements SkillButtonState {

	public ListEntry(int x, int y, int anchor, String caption) {
		super(x, y, anchor, caption);
	}

	public abstract int getId();

	public int getX() {
		return this.getCenterX();
	}

	public int getY() {
		return this.getCenterY();
	}

	public int getLevel() {
		return this.getId();
	}

	@Override
	public void releaseImages() {
	}
}
