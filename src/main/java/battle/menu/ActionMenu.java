/*
 * Shows the battle units other than the one keyed by the current world id as a scrolling column of
 * ActionMenuItem rows, and remembers which unit the player released on. The constructor builds the
 * rows once with buildEntries. After that, a row whose unit reaches state 1 sets pendingRebuild,
 * and paint calls rebuildEntries after drawing, so that row is gone on the following frame. Press,
 * drag and release go to the VerticalSnapList, which passes them to the rows; a press clears
 * selected, and a row's release may set it. The active flag is raised on press and lowered by
 * BattleMenuController.
 */
package battle.menu;

import app.game.ProgressBar;
import app.game3.GameScreen;
import game.net.BattleState;
import app.ui.layout.BaseView;
import app.ui.layout.VerticalSnapList;
import engine.GameCanvas;
import game2.BattleUnit;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import ysj.main.GameActivity;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class ActionMenu extends BaseView {
   private VerticalSnapList list;
   private ProgressBar scrollBar;
   /**
    * Set by a row during its paint, then read and cleared in paint.
    */
   boolean pendingRebuild;
   private Image menuImage;
   private Hashtable entries;
   BattleState battle;
   /**
    * Written by ActionMenuItem.handleRelease; null means no unit is chosen.
    */
   BattleUnit selected;
   /**
    * Last press y, stored by a row's handlePress.
    */
   int actionMenuY;
   private boolean active;
   private int defaultItemHeight = 52;
   /**
    * Recomputed from the row height each time entries are built.
    */
   private byte visibleCount = 5;

   public ActionMenu(BattleState battle, Hashtable entries, int x, int y, int w, int h, int anchor) {
      this.entries = entries;
      this.menuImage = loadBitmap("battle_name_linear.png", 12);
      // The width comes from the row image, so the list and every row share it.
      this.setBounds(x, y, this.menuImage.getWidth(), h, anchor);
      this.battle = battle;
      this.buildEntries(entries);
   }

   public BattleUnit getSelected() {
      return this.selected;
   }

   @Override
   public void handlePress(int x, int y) {
      if (this.list != null) {
         this.setActive(true);
         this.list.handlePress(x, y);
         if (this.scrollBar != null) {
            this.scrollBar.startTimer();
         }

         // Cleared after the press is forwarded, so only the release that follows can set a new
         // selection.
         this.selected = null;
      }

   }

   public void buildEntries(Hashtable table) {
      // The key is the current world id as a string, and that unit gets no row. Rows are added
      // only while this unit is not unavailable, so an unavailable source gives an empty menu and
      // list stays null.
      BattleUnit source = (BattleUnit)table.get(String.valueOf(GameScreen.world.getId()));
      Vector tempList = new Vector();
      Enumeration entryEnum = table.elements();

      while(entryEnum.hasMoreElements()) {
         BattleUnit actionMenuItem = (BattleUnit)entryEnum.nextElement();
         if (actionMenuItem.getId() != source.getId() && !source.isUnavailable()) {
            tempList.addElement(new ActionMenuItem(this, this.menuImage, actionMenuItem));
         }
      }

      if (!tempList.isEmpty()) {
         // rows that fit into half of the display
         this.visibleCount = (byte)(GameActivity.displayHeight / 2 / ((ActionMenuItem)tempList.firstElement()).getY());
         // With more units than fit, the list is capped at visibleCount rows and scrolls;
         // otherwise it is just tall enough for all of them, e.g. 4 rows of 52 give 208.
         if (tempList.size() > this.visibleCount) {
            this.list = new VerticalSnapList(this.anchorX, GameCanvas.screenHeight - 20, this.width, this.visibleCount * ((ActionMenuItem)tempList.firstElement()).getY(), 36);
         } else {
            this.list = new VerticalSnapList(this.anchorX, GameCanvas.screenHeight - 20, this.width, tempList.size() * ((ActionMenuItem)tempList.firstElement()).getY(), 36);
         }

         // Here a scroll bar is made even when every row fits.
         this.scrollBar = new ProgressBar(this.list.getLeft() + 8, this.list.getDrawY(), this.list.getY(), 6);
         this.scrollBar.updateStep(this.list.getY(), this.list.getContentHeight());
         Enumeration listEnum = tempList.elements();

         while(listEnum.hasMoreElements()) {
            ActionMenuItem child = (ActionMenuItem)listEnum.nextElement();
            this.list.appendChild(child);
         }
      }

   }

   public void setActive(boolean active) {
      this.active = active;
   }

   @Override
   public void handleRelease(int x, int y) {
      if (this.list != null) {
         this.list.handleRelease(x, y);
      }

   }

   public void rebuildEntries(Hashtable table) {
      BattleUnit source = (BattleUnit)table.get(String.valueOf(GameScreen.world.getId()));
      Vector tempList = new Vector();
      Enumeration entryEnum = table.elements();

      while(entryEnum.hasMoreElements()) {
         BattleUnit actionMenuItem = (BattleUnit)entryEnum.nextElement();
         // Unlike buildEntries, this filters each unit by its own state: state 1 units are
         // dropped, which is what ends the pendingRebuild cycle.
         if (actionMenuItem.getId() != source.getId() && actionMenuItem.getState() != 1) {
            tempList.addElement(new ActionMenuItem(this, this.menuImage, actionMenuItem));
         }
      }

      // With no units left, the list and scroll bar are dropped, so paint draws nothing, hitTest
      // returns false and the input methods do nothing.
      if (tempList.isEmpty() && this.list != null) {
         this.list.onDestroy();
         this.list = null;
         this.scrollBar = null;
      } else {
         // The old list is destroyed before it is replaced.
         if (this.list != null) {
            this.list.onDestroy();
         }

         this.visibleCount = (byte)(GameActivity.displayHeight / 2 / ((ActionMenuItem)tempList.firstElement()).getY());
         if (tempList.size() > this.visibleCount) {
            this.list = new VerticalSnapList(this.anchorX, GameCanvas.screenHeight - 20, this.width, this.visibleCount * ((ActionMenuItem)tempList.firstElement()).getY(), 36);
         } else {
            this.list = new VerticalSnapList(this.anchorX, GameCanvas.screenHeight - 20, this.width, tempList.size() * ((ActionMenuItem)tempList.firstElement()).getY(), 36);
         }

         // A scroll bar is kept only when the rows overflow; paint skips a null one.
         if (tempList.size() > this.visibleCount) {
            this.scrollBar = new ProgressBar(this.list.getLeft() + 8, this.list.getDrawY(), this.list.getY(), 6);
            this.scrollBar.updateStep(this.list.getY(), this.list.getContentHeight());
         } else {
            this.scrollBar = null;
         }

         Enumeration listEnum = tempList.elements();

         while(listEnum.hasMoreElements()) {
            ActionMenuItem child = (ActionMenuItem)listEnum.nextElement();
            this.list.appendChild(child);
         }
      }

   }

   @Override
   public void paint(Graphics g) {
      if (this.list != null) {
         this.list.paint(g);
         // The bar is updated from the list's live scroll offset before each draw.
         if (!this.list.isEmpty() && this.scrollBar != null) {
            this.scrollBar.updateBar(this.list.getTop(), this.list.getFirstChild().getTop(), this.list.getContentHeight(), this.list.getY(), this.list.getScrollOffset());
            this.scrollBar.paint(g);
         }

         // The flag is cleared before rebuilding, and rows for state 1 units are not created
         // again, so the new rows cannot set it for the same units.
         if (this.pendingRebuild) {
            this.pendingRebuild = false;
            this.rebuildEntries(this.entries);
         }

      }
   }

   @Override
   public void handleDrag(int x, int y) {
      // Drags are forwarded only when the list reports isDragged for that y.
      if (this.list != null && this.list.isDragged(y)) {
         this.list.handleDrag(x, y);
      }

   }

   public boolean isActive() {
      return this.active;
   }

   public boolean hitTest(int x, int y) {
      // False whenever there is no list.
      return this.list != null && this.list.contains(x, y);
   }
}
