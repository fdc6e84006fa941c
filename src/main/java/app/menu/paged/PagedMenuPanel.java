/*
 * Scroll panel centred on the screen. It holds the close button, the action bar on top and the
 * item grid as its footer.
 */
package app.menu.paged;

import app.shop.select.ScrollPanel;
import engine.GameCanvas;

class PagedMenuPanel extends ScrollPanel {
   final PagedMenu menu;
   private int pageCount;

   public PagedMenuPanel(PagedMenu menu, int pageCount) {
      // The third argument grows by 144 per page plus 80, so one page gives 224.
      super(GameCanvas.screenWidth >> 1, GameCanvas.screenHeight >> 1, pageCount * 6 * 24 + 80, 3);
      this.menu = menu;
      this.pageCount = pageCount;
      this.addItem(new CloseButton(this));
      this.setTopWidget(new ActionBar(this));
      this.setFooterWidget(new ItemGrid(this, this.getSpan() - 80, this.getY() - 80 - 24));
   }
}
