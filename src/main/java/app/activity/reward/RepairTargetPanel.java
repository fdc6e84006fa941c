/*
 * ScrollPanel built with 368 that assembles the target chooser: a close button, a header, a side
 * label for the item, and a footer RepairSelectionPanel, 48 narrower than the panel and 240 high,
 * listing the candidates.
 */
package app.activity.reward;

import app.shop.select.ScrollPanel;
import app.model.item.Item;
import java.util.Vector;

class RepairTargetPanel extends ScrollPanel {
	final RepairPanel owner;

	public RepairTargetPanel(RepairPanel panel, Item item, Vector candidates) {
		super(368);
		this.owner = panel;
		super.addItem(new SecondaryCloseButton(this));
		super.setTopWidget(new RepairHeader(this));
		super.setSideWidget(new RuneHeaderLabel(this, item));
		super.setFooterWidget(new RepairSelectionPanel(this, item, candidates, this.getSpan() - 48, 240));
	}
}
