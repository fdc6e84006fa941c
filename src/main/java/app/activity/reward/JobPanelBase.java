package app.activity.reward;

import app.ui.cell.Cell;

/**
 * An abstract cell bound to a TargetSelectScreen. Subclasses supply refresh().
 */
abstract class JobPanelBase extends Cell {
	public abstract void refresh();

	JobPanelBase(TargetSelectScreen owner) {
		this.owner = owner;
	}

	final TargetSelectScreen owner;
}
