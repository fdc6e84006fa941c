/*
 * One scroller entry that draws a PlayerCard for a stage record and acts on a tap. While selected,
 * the card is drawn 2 pixels right and down. A hit on the card while selected reports the record's
 * id to the listener and closes the current scene. getHeight returns the offset last passed to
 * setOffset.
 */
package battle.overlay;

import ui.hud.PlayerCard;
import app.game2.GameMain;
import app.layout.ListItem;
import app.model.StageInfo;
import app.ui.layout.BaseView;
import engine.Scene;
import platform.ui.graphics.Graphics;

public class ChoiceButton extends BaseView implements ListItem {
   private boolean selected;
   private StageInfo info;
   private SelectionListener listener;
   private PlayerCard item;
   private int offset;

   public ChoiceButton(StageInfo unit, int x, int y, int anchor, SelectionListener listener) {
      this.info = unit;
      this.listener = listener;
      this.item = new PlayerCard(unit);
      this.setBounds(x, y, this.item.getSpan(), this.item.getY(), anchor);
   }

   @Override
   public int getHeight() {
      return this.offset;
   }

   @Override
   public void setOffset(int offset) {
      this.offset = offset;
   }

   @Override
   public void paint(Graphics g) {
      if (this.selected) {
         this.item.setPosition(this.getDrawX() + 2, this.getDrawY() + 2, 3);
      } else {
         this.item.setPosition(this.getDrawX(), this.getDrawY(), 3);
      }

      this.item.paint(g);
   }

   @Override
   public void setSelected(boolean selected) {
      this.selected = selected;
   }

   @Override
   public boolean isHit(int x, int y) {
      // An unselected card, or a point outside the card, returns false with no side effects.
      if (this.selected && this.item.contains(x, y)) {
         this.listener.onSelect(this.info.getId());
         GameMain.switchScene((Scene)null);
         return true;
      } else {
         return false;
      }
   }

   @Override
   public boolean containsPoint(int x, int y) {
      return this.item.contains(x, y);
   }
}
