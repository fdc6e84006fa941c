/*
 * Adds six CategoryTab children to a vertical snap list and keeps at most one of them selected. A
 * press marks the tab under the finger as pressed. A release over a pressed tab, when the list was
 * not dragged, moves the selection to that tab and calls onCategorySelected, which subclasses
 * implement. Every release clears the pressed state on all tabs, and a drag clears it on the
 * selected tab.
 */
package app.shop.select;

import app.data2.ItemTable;
import app.ui.layout.VerticalSnapList;
import java.util.Vector;

// CategoryTabs — вкладки категорий предметов: оружие, броня, расходники, материалы, особые, все.
// Индекс вкладки совпадает с индексом очереди в ItemTable: getQueue(0) … getQueue(5).
//
// updateCounts вызывается из ItemListPanel после загрузки фильтра.
public abstract class CategoryTabs extends VerticalSnapList {
   /**
    * Six names give six children; updateCounts reads children 0 to 5 and casts each one to
    * CategoryTab.
    */
   private String[] categoryNames;
   private CategoryTab selectedTab;

   public CategoryTabs(int width, int height) {
      super(width, height);
      this.categoryNames = new String[]{"\u6b66\u5668", "\u9632\u5177", "\u6d88\u8017\u54c1", "\u6750\u6599", "\u7279\u6b8a", "\u5168\u90e8"};
      int count = this.categoryNames.length;

      for (int i = 0; i < count; ++i) {
         String name = this.categoryNames[i];
         CategoryTab tab = new CategoryTab(this, name);
         this.appendChild(tab);
      }

   }

   /**
    * Builds the same six tabs as the other constructor, with an explicit position and anchor.
    */
   public CategoryTabs(int x, int y, int width, int height, int anchor) {
      super(x, y, width, height, anchor);
      this.categoryNames = new String[]{"\u6b66\u5668", "\u9632\u5177", "\u6d88\u8017\u54c1", "\u6750\u6599", "\u7279\u6b8a", "\u5168\u90e8"};
      int count = this.categoryNames.length;

      for (int i = 0; i < count; ++i) {
         String name = this.categoryNames[i];
         CategoryTab tab = new CategoryTab(this, name);
         this.appendChild(tab);
      }

   }

   @Override
   public void handlePress(int x, int y) {
      super.handlePress(x, y);
      // A tab is marked only when the base list reports the list as touched.
      if (this.isTouched()) {
         // findChildAt can give null for a point with no tab under it.
         CategoryTab tab = (CategoryTab) this.findChildAt(x, y);
         if (tab != null) {
            tab.setPressed(true);
         }
      }

   }

   /**
    * Sets each tab's count from the size of the queue with the same index. Only the last tab also
    * gets the table's version; the others get 0. It is called once the table has loaded.
    */
   public void updateCounts(ItemTable table) {
      ((CategoryTab) this.getChild(0)).setCount(table.getQueue(0).size(), 0);
      ((CategoryTab) this.getChild(1)).setCount(table.getQueue(1).size(), 0);
      ((CategoryTab) this.getChild(2)).setCount(table.getQueue(2).size(), 0);
      ((CategoryTab) this.getChild(3)).setCount(table.getQueue(3).size(), 0);
      ((CategoryTab) this.getChild(4)).setCount(table.getQueue(4).size(), 0);
      ((CategoryTab) this.getChild(5)).setCount(table.getQueue(5).size(), table.getVersion());
   }

   @Override
   public void handleRelease(int x, int y) {
      super.handleRelease(x, y);
      // A release selects a tab only if the list was not dragged and the tab is pressed. The old
      // tab loses both its pressed and selected state.
      if (!this.isDragged(y)) {
         CategoryTab tab = (CategoryTab) this.findChildAt(x, y);
         if (tab != null && tab.isPressed()) {
            if (this.selectedTab != null) {
               this.selectedTab.setPressed(false);
               this.selectedTab.setSelected(false);
            }

            tab.setSelected(true);
            this.selectedTab = tab;
            this.onCategorySelected(this.selectedTab);
         }
      }

      Vector children;
      children = this.getChildren();
      int count = children.size();

      for (int i = 0; i < count; ++i) {
         ((CategoryTab) children.elementAt(i)).setPressed(false);
      }

   }

   public abstract void onCategorySelected(CountLabel tab);

   @Override
   public void handleDrag(int x, int y) {
      super.handleDrag(x, y);
      if (this.isDragged(y) && this.selectedTab != null) {
         this.selectedTab.setPressed(false);
      }

   }

   /**
    * With nothing selected, the last tab (queue 5) is chosen. In both cases onCategorySelected
    * runs, so the grid is refilled even when the selection did not change.
    */
   public void ensureSelection() {
      if (this.selectedTab == null) {
         this.selectedTab = (CategoryTab) this.getLastChild();
         this.selectedTab.setSelected(true);
      }

      this.onCategorySelected(this.selectedTab);
   }
}
