package app.shop.select;

import app.ui.shop.GameUtil;

// CategoryTab — вкладка категории с текстовой подписью.
class CategoryTab extends CountLabel {
   final CategoryTabs tabs;

   /**
    * tabs refers back to the owning list. The label is drawn in FONT_22_STYLE3.
    */
   public CategoryTab(CategoryTabs tabs, String label) {
      super(GameUtil.FONT_22_STYLE3, label);
      this.tabs = tabs;
   }
}
