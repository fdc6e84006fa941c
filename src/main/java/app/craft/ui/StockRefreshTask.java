package app.craft.ui;

import app.data2.ItemTable;
import app.model.item.Item;
import java.util.Vector;

class StockRefreshTask extends ItemTable {

	final ClientContext owner;

	StockRefreshTask(final ClientContext owner) {
		this.owner = owner;
	}

	@Override
	protected void onLoaded() {
		Vector queue = getQueue(5);
		for (int i = 0; i < queue.size(); i++) {
			Item item = (Item) queue.elementAt(i);
			// Key is "type@subType#index" (the index is the table's short field), e.g. "3@1#7".
			// Stacks with the same key are summed: 5 and 3 give 8.
			String itemCode = new StringBuilder(String.valueOf(item
					.getType())).append("@").append(item.getSubType())
					.append("#").append(item.getPower()).toString();
			// counts is never cleared here, so every load adds onto earlier totals.
			if (owner.counts.containsKey(itemCode)) {
				int count = ((Integer) owner.counts.get(itemCode)).intValue();
				owner.counts.put(itemCode, new Integer(item.getCount() + count));
			} else {
				owner.counts.put(itemCode, new Integer(item.getCount()));
			}
		}
		// Called once, after the whole queue has been tallied.
		owner.host.refreshStock();
	}
}
