/*
 * Lays out one sell-list entry, with the item slot on top and a price tag 8 pixels below it. paint
 * places the tag afresh on every frame from the slot's drawn bottom. setItem must run before the
 * tag shows anything, because it is what gives the tag its price.
 */
package app.shop.sell;

import app.ui.cell.Cell;
import app.entity.Entity;
import app.ui.itemslot.ItemSlot;
import game.slot.Slot;
import app.model.item.Item;
import platform.ui.graphics.Graphics;

/**
 * Shop cell pairing an item slot with its price tag. Selection and mark state live in the slot, so
 * the Slot and Entity methods all read from it.
 */
class ProductCell extends Cell implements Slot, Entity {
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
      // Height is the slot's getY value plus 8 plus the tag's getY value. This is the same 8-pixel
      // gap that paint leaves between the two.
      int extent = this.productView.getY() + 8;
      this.setBounds(left, top, span, extent + this.priceTag.getY(), this.align);
   }
   @Override
   public void start() {
      this.productView.start();
   }
   public void setItem(Item item) {
      this.productView.setItem(item);
      // The tag shows the total for the whole stack, so a base price of 15 and a count of 4 give
      // 60.
      int price = item.getBasePrice() * item.getCount();
      this.priceTag.setPrice(price);
   }
   @Override
   public void paint(Graphics g) {
      // The slot is re-anchored to this cell each paint, so moving the cell moves both children.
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
   public void stop() {
      this.productView.stop();
   }
   @Override
   public void setActive(boolean marked) {
      this.productView.setActive(marked);
   }
   @Override
   public boolean isSelected() {
      return this.productView.isSelected();
   }
   @Override
   public Item getItem() {
      return this.productView.getItem();
   }
   /**
    * The marked state comes from the slot's checked flag, which is kept apart from isSelected.
    */
   public boolean isMarked() {
      return this.productView.isChecked();
   }
   @Override
   protected void onDestroy() {
      // Releases both children, which this cell creates in its constructor.
      if(this.productView != null) {
         this.productView.releaseResources();
      }

      if(this.priceTag != null) {
         this.priceTag.releaseResources();
      }
   }
}
