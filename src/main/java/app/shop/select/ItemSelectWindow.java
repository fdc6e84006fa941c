package app.shop.select;

/**
 * Scroll window with the header as top widget, two buttons as items and the item list as footer widget.
 */
class ItemSelectWindow extends ScrollPanel {
   ItemListPanel body;
   final ItemSelectDialog owner;

   public ItemSelectWindow(ItemSelectDialog owner) {
      super(480);
      this.body = new ItemListPanel(this);
      this.owner = owner;
      super.setTopWidget(new HeaderPanel(this));
      super.setFooterWidget(this.body);
      super.addItem(new CloseButton(this));
      super.addItem(new ConfirmButton(this));
   }

   /**
    * Delegates to the body; see ItemListPanel.hasSelectedItem.
    */
   public boolean hasSelectedItem() {
      return this.body.hasSelectedItem();
   }
}
