/*
 * Footer of the repair target panel: a RuneList filled with the candidate equipment, with input
 * forwarded to the list. openConfirm opens the confirmation scene for a chosen piece of equipment.
 */
package app.activity.reward;

import app.model.item.EquipItem;
import app.model.item.Item;
import app.game2.GameMain;
import java.util.Vector;
import app.ui.layout.BaseView;
import platform.ui.graphics.Graphics;

class RepairSelectionPanel extends BaseView {
	private Item item;
	private RuneList list;
	final RepairTargetPanel owner;

	public RepairSelectionPanel(RepairTargetPanel panel, Item item, Vector candidates, int width, int height) {
		super();
		this.owner = panel;
		this.setBounds(anchorX, anchorY, width, height, align);
		this.item = item;
		// The list is 28 narrower than this panel and takes its getY() value as height.
		this.list = new RuneList(this, this.getSpan() - 28, this.getY());

		for(int i = 0; i < candidates.size(); ++i) {
			// The cast holds because CandidateLoader adds only EquipItem objects.
			this.list.addRune((EquipItem)candidates.elementAt(i));
		}

	}

	void openConfirm(Item selected) {
		// Argument order is target then tool, so this panel's item becomes the confirmation
		// panel's target and the chosen equipment its tool.
		GameMain.switchScene(new RepairConfirmPanel(this.owner.owner, this.item, selected));
	}

	@Override
	public void handlePress(int x, int y) {
		// A press counts only inside the list; release and drag are forwarded unconditionally.
		if(this.list.containsTouch(x, y)) {
			this.list.handlePress(x, y);
		}

	}

	@Override
	public void paint(Graphics graphics) {
		this.list.setPosition(this.getDrawX(), this.getDrawY(), 3);
		this.list.paint(graphics);
	}

	@Override
	public void handleRelease(int x, int y) {
		this.list.handleRelease(x, y);
	}

	@Override
	public void handleDrag(int x, int y) {
		this.list.handleDrag(x, y);
	}

	@Override
	protected void onDestroy() {
		this.list.releaseResources();
	}
}
