/*
 * Lays out the PagedMenu's items in a grid. A press followed by a release on the same item
 * activates that item.
 */
package app.menu.paged;

import app.ui.layout.BaseView;
import game.ui.hud.SkillSlot;
import platform.ui.graphics.Graphics;

class ItemGrid extends BaseView {
   final PagedMenuPanel panel;

   public ItemGrid(PagedMenuPanel panel, int width, int height) {
      this.panel = panel;
      this.setBounds(this.anchorX, this.anchorY, width, height, this.align);
   }

   /**
    * Only the first item under the point is selected.
    */
   public void handlePress(int x, int y) {
      int itemCount = this.panel.menu.items.size();

      for(int i = 0; i < itemCount; ++i) {
         SkillSlot item = (SkillSlot)this.panel.menu.items.elementAt(i);
         if(item.containsTouch(x, y)) {
            item.setSelected(true);
            break;
         }
      }

   }

   public void paint(Graphics g) {
      for(int i = 0; i < this.panel.menu.items.size(); ++i) {
         SkillSlot item = (SkillSlot)this.panel.menu.items.elementAt(i);
         // The grid has six columns of 96 by 144 cells. For example, item 7 sits at column 1, row
         // 1, which is x+96, top+144.
         item.setPosition(this.getX() + i % 6 * 96, this.getTop() + i / 6 * 144, 20);
         item.paint(g);
      }

   }

   public void handleRelease(int x, int y) {
      int itemCount = this.panel.menu.items.size();

      for(int i = 0; i < itemCount; ++i) {
         SkillSlot item = (SkillSlot)this.panel.menu.items.elementAt(i);
         // The hit item closes the menu scene before its own activate runs. Items checked before
         // it are deselected, and the loop stops at the hit.
         if(item.isSelected() && item.containsTouch(x, y)) {
            this.panel.menu.returnToHome();
            item.activate();
            break;
         }

         item.setSelected(false);
      }

   }
}
