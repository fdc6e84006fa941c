package app.craft.ui;

import app.game2.GameMain;
import app.shop.select.AmountDialog;
import app.shop.select.DragSlotPanel;
import game.slot.Slot;

/**
 * The mall's item grid. A tapped item opens the amount dialog, priced in gems, which buys through
 * BuyListener.
 */
class ItemList extends DragSlotPanel {
	final ShopScreen owner;

	public ItemList(ShopScreen owner, int x, int y, int width, int height, int align) {
		super(x, y, width, height, align);
		this.owner = owner;
		setGapX(8);
		setGapY(24);
	}

	@Override
	protected void onItemDropped(Slot slot) {
		AmountDialog dialog = new AmountDialog(slot.getItem(), owner.getDrawX(), owner.getDrawY(), 368, 3);
		dialog.setLevel((byte) 1);
		dialog.setCallback(new BuyListener(owner, slot.getItem()));
		GameMain.switchScene(dialog);
	}
}
