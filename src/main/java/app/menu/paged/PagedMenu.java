/*
 * Scene listing three entries (reward, rank, sports) in a PagedMenuPanel. Activating an entry
 * removes this scene before it opens its own. All input goes only to the panel.
 */
package app.menu.paged;

import app.game2.GameMain;
import app.menu2.RankItem;
import app.menu2.RewardItem;
import app.menu2.SportsItem;
import engine.Scene;
import game.ui.hud.SkillSlot;
import java.util.Vector;
import platform.ui.graphics.Graphics;

public class PagedMenu extends Scene {
   private final byte columns = 6;
   private final int cellWidth = 96;
   private final int cellHeight = 144;
   Vector items = new Vector();
   private PagedMenuPanel pager;

   public PagedMenu() {
      this.addItem(new RewardItem());
      this.addItem(new RankItem());
      this.addItem(new SportsItem());
      // Pages are items/6 rounded up. Three items leave a remainder, so 3/6+1 = 1 page; twelve
      // items give exactly 2.
      int totalPages = this.items.size() % 6 == 0?this.items.size() / 6:this.items.size() / 6 + 1;
      this.pager = new PagedMenuPanel(this, totalPages);
   }

   private void addItem(SkillSlot item) {
      this.items.addElement(item);
   }

   final void returnToHome() {
      GameMain.removeScene(this);
   }

   /**
    * A drag reaches the panel as a press only when it is inside the panel. Presses and releases
    * are passed on as release and drag calls with no bounds check.
    */
   public void onDrag(int x, int y) {
      if(this.pager.containsTouch(x, y)) {
         this.pager.handlePress(x, y);
      }

   }

   public void paint(Graphics g) {
      this.pager.paint(g);
   }

   public void onPress(int x, int y) {
      this.pager.handleRelease(x, y);
   }

   public void onRelease(int x, int y) {
      this.pager.handleDrag(x, y);
   }
}
