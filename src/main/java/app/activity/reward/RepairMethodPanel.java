/*
 * Row of manual, repair and cancel toggles for the repair method dialog. A press selects the first
 * toggle hit, in the order repair, cancel, manual; a release activates only a toggle that is both
 * selected and still under the touch.
 */
package app.activity.reward;

import app.ui.widget.button.AbstractToggle;
import app.ui.layout.BaseView;
import platform.ui.graphics.Graphics;

class RepairMethodPanel extends BaseView {
	final RepairMethodDialog owner;
	private AbstractToggle manualButton;
	private AbstractToggle repairButton;
	private AbstractToggle cancelButton;

	public RepairMethodPanel(RepairMethodDialog dialog) {
		super();
		this.owner = dialog;
		this.manualButton = new ManualRepairButton(dialog);
		this.repairButton = new RepairSelectButton(dialog);
		this.cancelButton = new CancelRepairButton(dialog);
		// Width is the sum of the three toggle spans plus 16 of spacing; height is fixed at 48.
		super.setBounds(anchorX, anchorY, this.manualButton.getSpan() + this.repairButton.getSpan() + this.cancelButton.getSpan() + 16, 48, align);
	}

	@Override
	public void handlePress(int x, int y) {
		if(this.repairButton.containsTouch(x, y)) {
			this.repairButton.setSelected(true);
		} else if(this.cancelButton.containsTouch(x, y)) {
			this.cancelButton.setSelected(true);
		} else if(this.manualButton.containsTouch(x, y)) {
			this.manualButton.setSelected(true);
		}

	}

	@Override
	public void paint(Graphics graphics) {
		this.manualButton.setPosition(super.getX(), super.getDrawY(), 6);
		this.manualButton.paint(graphics);
		// The repair toggle is placed 4 past the manual toggle's getLeft() value, so the manual
		// toggle must be positioned first.
		this.repairButton.setPosition(this.manualButton.getLeft() + 4, super.getDrawY(), 6);
		this.repairButton.paint(graphics);
		this.cancelButton.setPosition(super.getLeft(), super.getDrawY(), 10);
		this.cancelButton.paint(graphics);
	}

	@Override
	public void handleRelease(int x, int y) {
		// Requiring the selection and the touch together means a press that slides off a toggle
		// does not activate it.
		if(this.repairButton.isSelected() && this.repairButton.containsTouch(x, y)) {
			this.repairButton.activate();
		} else if(this.cancelButton.isSelected() && this.cancelButton.containsTouch(x, y)) {
			this.cancelButton.activate();
		} else if(this.manualButton.isSelected() && this.manualButton.containsTouch(x, y)) {
			this.manualButton.activate();
		}

		// Every toggle is cleared after each release, whether or not one was activated.
		this.manualButton.setSelected(false);
		this.repairButton.setSelected(false);
		this.cancelButton.setSelected(false);
	}
}
