package app.activity.reward;

import app.ui.itemslot.ItemSlot;
import app.ui.layout.BaseView;
import app.model.item.Item;
import java.util.Vector;
import platform.ui.graphics.Graphics;

class RewardItemList extends BaseView {
	private ItemSlot[] items;

	 final RewardWindow owner;

	public RewardItemList(final RewardWindow owner)
	{
		this.owner = owner;
		setBounds(anchorX, anchorY, 600, 128, align);
	}

	@Override
	public void handlePress(int x, int y)
	{
		// setItems must run before any press, because items is null until then. A press highlights
		// the first slot that contains the touch.
		for (int i = 0; i < this.items.length; i++)
		{
			if (this.items[i].containsTouch(x, y))
			{
				this.items[i].setSelected(true);
				break;
			}
		}
	}

	public void setItems(final Vector items, final long time)
	{
		this.items = new ItemSlot[items.size()];

		for (int i = 0; i < this.items.length; i++)
		{
			final Item item = (Item) items.elementAt(i);
			this.items[i] = new ItemSlot();
			this.items[i].setItem(item);
		}
	}

	@Override
	public void paint(Graphics g)
	{
		if (this.items == null) {
			return;
		}

		for (int i = 0; i < this.items.length; i++)
		{
			// Slot i is placed at getX() + 50 + i * 100, so three slots land at offsets 50, 150
			// and 250.
			this.items[i].setPosition(this.getX() + 50 + i * 100, getTop(), 17);
			this.items[i].paint(g);
		}
	}

	@Override
	public void handleRelease(int x, int y)
	{
		// Any release clears the highlight on every slot, wherever the touch ends.
		for (int i = 0; i < this.items.length; i++)
		{
			this.items[i].setSelected(false);
		}
	}

	@Override
	public void handleDrag(int x, int y)
	{
	}
}
