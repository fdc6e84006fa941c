/*
 * Grid cell that shows one item in an ItemSlot, 96 px wide, and draws the panel's shared Highlight
 * over it while highlighted. The pressed state lives in the slot, because setSelected and
 * isSelected both go to the ItemSlot. ItemGrid sets that pressed state while a finger is down and
 * sets highlighted after a completed tap.
 */
package app.shop.select;

import app.ui.cell.Cell;
import app.model.item.Item;
import app.ui.itemslot.ItemSlot;
import app.ui.effect.Highlight;
import platform.ui.graphics.Graphics;

class ItemCell extends Cell {
   /**
    * Set by ItemGrid. Before it sets this on a tapped cell it clears the flag on all cells, so at
    * most one cell has it.
    */
   private boolean highlighted;
   final ItemListPanel panel;
   private ItemSlot itemSlot;
   /**
    * Shared with every other cell, so each paint sets the highlight's position before drawing it.
    */
   private Highlight background;

   public ItemCell(ItemListPanel panel, Item item, Highlight background) {
      this.panel = panel;
      this.background = background;
      this.itemSlot = new ItemSlot();
      this.itemSlot.setItem(item);
      this.setBounds(this.anchorX, this.anchorY, 96, this.itemSlot.getY() + 8, this.align);
   }

   public void onAttach() {
   }

   @Override
   public void paint(Graphics graphics) {
      this.itemSlot.setPosition(this.getDrawX(), this.getDrawY(), 3);
      this.itemSlot.paint(graphics);
      // The shared background is drawn over the slot only while highlighted. It is offset by +1 on
      // both axes for pressed cells.
      if (this.highlighted) {
         if (this.isSelected()) {
            this.background.setPosition(this.getDrawX() + 1, this.getDrawY() + 1, 3);
         } else {
            this.background.setPosition(this.getDrawX(), this.getDrawY(), 3);
         }

         this.background.paint(graphics);
      }

   }

   public void onTap() {
   }

   public void onToggle(boolean toggled) {
   }

   @Override
   public void setSelected(boolean selected) {
      this.itemSlot.setSelected(selected);
   }

   public void setHighlighted(boolean highlighted) {
      this.highlighted = highlighted;
   }

   /**
    * Always returns false.
    */
   public boolean isActive() {
      return false;
   }

   public Item getItem() {
      return this.itemSlot.getItem();
   }

   @Override
   public boolean isSelected() {
      return this.itemSlot.isSelected();
   }

   public boolean isHighlighted() {
      return this.highlighted;
   }

   /**
    * The null check covers a release before the slot was created.
    */
   @Override
   protected void onDestroy() {
      if (this.itemSlot != null) {
         this.itemSlot.releaseResources();
      }

   }
}
