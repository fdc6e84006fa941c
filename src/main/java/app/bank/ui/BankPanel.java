/*
 * Bank extract panel: a category list beside an item grid, a button menu, and a popup that exists
 * only while multi-select is on. Construction creates a BankData, which requests the contents.
 * When the reply arrives, applyData sorts every list and refreshes the category list. The next
 * paint then sets finished, which BankScreen reads through isVisible to drop its loading overlay.
 * A press goes only to the first child that contains it, while a release reaches every child.
 */
package app.bank.ui;

import app.shop.select.ToggleGrid;
import app.ui.contract.Widget;
import app.ui.layout.BaseView;
import app.ui.shop.EntityPool;
import app.model.item.Item;
import java.util.Vector;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class BankPanel extends BaseView implements Widget {
   /**
    * This is non-null only while multi-select is on. A press marks it selected, and a release over
    * it activates it.
    */
   ExpandCapacityButton popup;
   /**
    * Null means single-select. MultiSelectButton switches modes by setting or clearing this field.
    */
   EntityPool selection;
   WithdrawResponse toggleList;
   /**
    * This becomes true on the first paint after the data has loaded, and resetSelection sets it
    * back to false.
    */
   private boolean finished;
   private final byte tab0 = 0;
   private final byte tab1 = 1;
   private final byte tab2 = 2;
   private final byte tab3 = 3;
   private final byte tab4 = 4;
   private final byte tab5 = 5;
   BankScreen owner;
   private Image titleImage;
   private ItemCategoryPanel list;
   DepositGrid grid;
   ToggleGrid menu;
   MultiSelectButton multiSelectButton;
   WithdrawButton selectAllButton;
   BankData data;

   public BankPanel(BankScreen owner, int x, int y, int width, int height, int align) {
      this.setBounds(x, y, width, height, align);
      // The owner must be set before BankData is built, because its request reads the screen's
      // mode.
      this.owner = owner;
      this.titleImage = this.loadBitmap("screen_title_bank_larger.png", 5);
      this.list = new ItemCategoryPanel(this, this.getX(), this.getTop() + 104, 260, 312, 20);
      // The grid's x comes from list.getLeft(), and both sit 104 px below the panel top.
      this.grid = new DepositGrid(this, this.list.getLeft(), this.getTop() + 104, 680, 336, 20);
      this.menu = new ToggleGrid();
      this.menu.add(new ExpandCapacityButton(this));
      this.menu.add(new SortBankButton(this));
      this.multiSelectButton = new MultiSelectButton(this);
      // The select-all button is built here but joins the menu only when multi-select is enabled.
      // The MultiSelectButton constructor also creates toggleList.
      this.selectAllButton = new WithdrawButton(this);
      this.menu.add(this.multiSelectButton);
      this.data = new BankData(this);
   }

   // binary insertion sort by sort key; equal keys keep their order
   private Vector sortItems(Vector items) {
      Vector sorted = new Vector();
      if(!items.isEmpty()) {
         sorted.addElement(items.firstElement());
      }

      for(int i = 1; i < items.size(); ++i) {
         boolean insertBefore = false;
         int low = 0;
         int high = sorted.size() - 1;
         Item item = (Item)items.elementAt(i);
         int mid = 0;

         // Example with keys 5,3,5. Start with [5]. The 3 is below pivot 5, so it goes to index 0,
         // giving [3,5]. For the second 5, low passes both items and insertBefore ends false, so
         // it goes in at mid+1 = 2, giving [3,5,5].
         while(low <= high) {
            mid = low + high >> 1;
            Item pivot = (Item)sorted.elementAt(mid);
            if(item.getSortKey() < pivot.getSortKey()) {
               high = mid - 1;
               insertBefore = true;
            } else {
               low = mid + 1;
               insertBefore = false;
            }
         }

         // The last mid compared is next to the insertion point: the item goes before it if the
         // item was smaller, and after it otherwise.
         if(insertBefore) {
            sorted.insertElementAt(items.elementAt(i), mid);
         } else {
            sorted.insertElementAt(items.elementAt(i), mid + 1);
         }
      }

      return sorted;
   }

   /**
    * Each list is replaced by its sorted copy before the category panel recounts and redraws its
    * active tab.
    */
   void applyData(BankData bankData) {
      for(int i = 0; i < bankData.itemLists.length; ++i) {
         bankData.itemLists[i] = this.sortItems(bankData.itemLists[i]);
      }

      this.list.updateCounts(bankData);
      this.list.refreshActiveTab();
   }

   /**
    * Hides the panel behind the loading overlay and refetches everything. The old BankData is
    * dropped.
    */
   void resetSelection() {
      this.finished = false;
      this.owner.showLoading();
      this.data = new BankData(this);
   }

   private void checkFinished() {
      if(!this.finished && this.data != null && this.data.loaded) {
         this.finished = true;
      }

   }

   /**
    * Only the first child that contains the point gets the press. The popup is only marked
    * selected here and fires on release.
    */
   public void handlePress(int y, int x) {
      if(this.list.containsTouch(y, x)) {
         this.list.handlePress(y, x);
      } else if(this.grid.containsTouch(y, x)) {
         this.grid.handlePress(y, x);
      } else if(this.menu.containsTouch(y, x)) {
         this.menu.handlePress(y, x);
      } else if(this.popup != null && this.popup.containsTouch(y, x)) {
         this.popup.setSelected(true);
      }

   }

   public void paint(Graphics menu) {
      menu.drawImage(this.titleImage, this.getX() + 128, this.getTop() + 54, 3);
      this.list.paint(menu);
      this.grid.paint(menu);
      this.menu.setPosition(this.getLeft() + -16, this.getTop() + 96, 40);
      this.menu.paint(menu);
      if(this.popup != null) {
         this.popup.setPosition(this.getLeft() + -16, this.getTop() + 60, 40);
         this.popup.paint(menu);
      }

      // This check runs after drawing, so the panel turns visible one frame after the data has
      // loaded.
      this.checkFinished();
   }

   /**
    * Every child sees the release, so selection started in any of them is cleared. The popup fires
    * only if it was pressed and the release is also over it.
    */
   public void handleRelease(int x, int y) {
      this.list.handleRelease(x, y);
      this.grid.handleRelease(x, y);
      this.menu.handleRelease(x, y);
      if(this.popup != null) {
         if(this.popup.isSelected() && this.popup.containsTouch(x, y)) {
            this.popup.activate();
         }

         this.popup.setSelected(false);
      }

   }

   public void handleDrag(int x, int y) {
      this.list.handleDrag(x, y);
      this.grid.handleDrag(x, y);
   }

   public boolean isVisible() {
      return this.finished;
   }

   protected void onDestroy() {
      if(this.list != null) {
         this.list.releaseResources();
      }

      if(this.grid != null) {
         this.grid.releaseResources();
      }

      if(this.menu != null) {
         this.menu.releaseResources();
      }

   }
}
