/*
 * Assembles the equipment pick panel: a close button, the constellation title as top widget and,
 * as footer, an EquipList 240 high and 48 narrower than the panel.
 */
package app.activity.reward;

import app.model.item.Item;
import app.shop.select.ScrollPanel;
import java.util.Vector;

class EquipPickPanel extends ScrollPanel {

	final EquipPickWindow owner;

	public EquipPickPanel(EquipPickWindow owner, Item item, Vector items) {
		super(368);
		this.owner = owner;
		super.addItem(new EquipCloseButton(this));
		super.setTopWidget(new ConstellationTitle(this));
		super.setFooterWidget(new EquipList(this, item, items, getSpan() - 48, 240));
	}
}
