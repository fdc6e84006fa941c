/*
 * Fixed 240 by 40 header strip of the paged menu, showing an action icon with a label image beside
 * it.
 */
package app.menu.paged;

import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import platform.ui.graphics.Graphics;

class ActionBar extends BaseView {
   final PagedMenuPanel panel;
   private ImageWidget actionIcon;
   private ImageWidget actionLabel;

   public ActionBar(PagedMenuPanel panel) {
      this.panel = panel;
      this.setBounds(this.anchorX, this.anchorY, 240, 40, this.align);
      this.actionIcon = new ImageWidget(this.loadBitmap("menu_icon_action_big.png",24));
      this.actionLabel = new ImageWidget(this.loadBitmap("map_word_menubar_1.png",24));
   }

   public void paint(Graphics g) {
      // Positions are recomputed on each paint, so both images follow the bar. The label sits 16
      // px right of the icon's left edge, at the icon's draw y.
      this.actionIcon.setPosition(this.getX(), this.getDrawY(), 6);
      this.actionIcon.paint(g);
      this.actionLabel.setPosition(this.actionIcon.getLeft() + 16, this.actionIcon.getDrawY(), 6);
      this.actionLabel.paint(g);
   }
}
