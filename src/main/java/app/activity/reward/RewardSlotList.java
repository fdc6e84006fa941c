/*
 * Row of three ItemCard slots under a reward title image, used by a MercenaryRow. addItem fills
 * the slots from left to right. A card activates only when the same card is both pressed and
 * released.
 */
package app.activity.reward;

import app.ui.layout.BaseView;
import app.model.item.Item;
import platform.ui.graphics.Image;
import platform.ui.graphics.Graphics;

 class RewardSlotList extends BaseView {
	final MercenaryRow owner;
	private ItemCard[] slots;
	private ItemCard selected;
	private Image title;
	private int filled;
	/**
	 * Horizontal spacing of the slots. The total width is 3 * 60 = 180.
	 */
	private final byte slotSize = 60;

	public RewardSlotList(final MercenaryRow owner)
	{
		this.owner=owner;
				
		this.title = loadBitmap("word_reward.png", 7);
		this.slots = new ItemCard[3];
		for (int i = 0; i < this.slots.length; i++)
		{
			this.slots[i] = new ItemCard(this);
		}
		setBounds(anchorX, anchorY, slots.length * slotSize, 74, align);
	}

	@Override
	protected void onDestroy()
	{
		for (int i = 0; i < this.slots.length; i++)
		{
			if (this.slots[i] != null) {
				this.slots[i].releaseResources();
			}
		}
	}

	@Override
	public void handlePress(int x, int y)
	{
		for (int i = 0; i < this.slots.length; i++)
		{
			if (this.slots[i].containsTouch(x, y))
			{
				this.slots[i].setSelected(true);
				this.selected = this.slots[i];
				break;
			}
		}
	}

	public void addItem(final Item item)
	{
		// Fills the next empty slot. A fourth call indexes past the array and throws
		// ArrayIndexOutOfBoundsException.
		this.slots[this.filled].setItem(item);
		this.filled++;
	}

	@Override
	public void paint(final Graphics g)
	{
		g.drawImage(this.title, this.getDrawX(), this.getTop() + 4, 3);

		for (int i = 0; i < this.slots.length; i++)
		{
			// Centres the row on getDrawX(). With a width of 180, half is 90, so slot centres fall
			// at -60, 0 and +60 from the centre.
			this.slots[i].setPosition(
					getDrawX() - ((this.slots.length * slotSize) >> 1) + slotSize / 2
							+ i * slotSize, this.getBottom(), 33);
			this.slots[i].paint(g);
		}
	}

	@Override
	public void handleRelease(int x, int y)
	{
		if (this.selected != null)
		{
			// Activates only when the card is still selected and the release lands inside it. The
			// selection is cleared either way.
			if (this.selected.isSelected() && this.selected.containsTouch(x, y))
			{
				this.selected.activate();
			}

			this.selected.setSelected(false);
			this.selected = null;
		}
	}

}
