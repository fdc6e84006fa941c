package app.shop.sell;

import app.cell.Cell;
import app.common.Sellable;
import app.game.select.itemslot.ItemSlot;
import app.item.model.Item;
import platform.ui.graphics.Graphics;

/**
 * Shop cell pairing an item slot with its price tag. Selection and mark state live in the slot, so
 * the Sellable methods all read from it.
 */
class ProductCell extends Cell implements Sellable {
   final ShopScreen shop;
   private ItemSlot productView;
   private PriceTag priceTag;
   public ProductCell(ShopScreen shop) {
      super();
      this.productView = new ItemSlot();
      this.priceTag = new PriceTag(this);
      this.shop = shop;
      int left = this.anchorX;
      int top = this.anchorY;
      int span = this.productView.getSpan();
      // The height is the slot extent plus an 8-pixel gap plus the tag extent. paint leaves the
      // same 8-pixel gap under the slot.
      int extent = this.productView.getY() + 8;
      this.setBounds(left, top, span, extent + this.priceTag.getY(), this.anchor);
   }
   @Override
   public void update() {
      this.productView.update();
   }
   public void setItem(Item item) {
      this.productView.bindItem(item);
      // The tag shows the price of the whole stack: unit price 5 with stack count 3 shows 15. item
      // must not be null.
      int price = item.getUnitPrice() * item.getStackCount();
      this.priceTag.setPrice(price);
   }
   @Override
   public void paint(Graphics g) {
      // The slot and tag are repositioned on every paint, so they follow the cell when the list
      // moves it.
      this.productView.setPosition(this.getDrawX(), this.getTop(), 17);
      this.productView.paint(g);
      int tagX = this.productView.getDrawX();
      int tagY = this.productView.getBottom() + 8;
      this.priceTag.setPosition(tagX, tagY, 17);
      this.priceTag.paint(g);
   }
   @Override
   public void setSelected(boolean selected) {
      this.productView.setSelected(selected);
   }
   @Override
   public void reset() {
      this.productView.reset();
   }
   @Override
   public void setMarked(boolean marked) {
      this.productView.setMarked(marked);
   }
   @Override
   public boolean isSelected() {
      boolean selected = this.productView.isSelected();
      return selected;
   }
   @Override
   public Item getItem() {
      Item item = this.productView.getItem();
      return item;
   }
   @Override
   public boolean isMarked() {
      boolean marked = this.productView.isMarked();
      return marked;
   }
   @Override
   protected void onDestroy() {
      if(this.productView != null) {
         this.productView.release();
      }

      if(this.priceTag != null) {
         this.priceTag.release();
      }
   }
}
