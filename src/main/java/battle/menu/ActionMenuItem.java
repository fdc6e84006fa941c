/*
 * Draws one battle unit as a row with its level, title text and title over the shared row image,
 * and turns touches into the owning ActionMenu's selected unit. A press marks the row hovered and,
 * while the battle awaits input, selected; a drag sets pressed. The release then sets
 * owner.selected to the unit only if the row is enabled, the point is inside it, the unit is not
 * unavailable and no drag happened. Paint also keeps an icon while the unit is unavailable and
 * flags the owner for a rebuild once the unit's state is 1.
 */
package battle.menu;

import app.ui.layout.ImageWidget;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import app.ui.cell.Cell;
import game2.BattleUnit;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

class ActionMenuItem extends Cell {
   final ActionMenu owner;
   private ImageWidget background;
   private ImageWidget icon;
   private StyledText label;
   private BattleUnit unit;
   private boolean hovered;
   private boolean pressed;

   public ActionMenuItem(ActionMenu owner, Image image, BattleUnit unit) {
      this.owner = owner;
      this.unit = unit;
      this.background = new ImageWidget(image);
      // Example: level 3, title text T and title N read "Lv3 TN", with no space between the two
      // title parts.
      this.label = new StyledText(GameUtil.FONT_18, "Lv" + (int)unit.getLevel() + " " + unit.getTitleText() + unit.getTitle());
      this.label.setBaseColor(16777215);
      // Height is the image's getY() plus 5, which ActionMenu then uses as its row height.
      this.setBounds(0, 0, this.background.getSpan(), this.background.getY() + 5, 20);
   }

   @Override
   public void handlePress(int x, int y) {
      owner.actionMenuY = y;
      hovered = true;
      // pressed is reset on every press, so only a drag after this press cancels the selection.
      pressed = false;
      if (this.owner.battle.isAwaitingInput()) {
         this.setSelected(true);
      }

   }

   @Override
   public void paint(Graphics g) {
      // Idle rows draw one pixel left; enabled or hovered rows draw one pixel lower and use the
      // other label colour for available units.
      if (!this.isEnabled() && !hovered) {
         this.background.setPosition(this.getX() - 1, this.getTop(), 20);
         this.background.paint(g);
         if (this.icon == null) {
            this.label.setPosition(this.background.getX() + 10, this.background.getDrawY(), 6);
         } else {
            this.icon.setPosition(this.background.getX() + 10, this.background.getDrawY(), 6);
            // The label follows the icon with a 2 pixel gap, e.g. at x + 36 for a 24 pixel icon.
            this.label.setPosition(this.background.getX() + 10 + this.icon.getSpan() + 2, this.background.getDrawY(), 6);
         }

         if (this.unit.isUnavailable()) {
            this.label.setBaseColor(13421772);
         } else {
            this.label.setBaseColor(16777215);
         }
      } else {
         this.background.setPosition(this.getX(), this.getTop() + 1, 20);
         this.background.paint(g);
         if (this.icon == null) {
            this.label.setPosition(this.background.getX() + 10, this.background.getDrawY(), 6);
         } else {
            this.icon.setPosition(this.background.getX() + 10, this.background.getDrawY(), 6);
            this.label.setPosition(this.background.getX() + 10 + this.icon.getSpan() + 2, this.background.getDrawY(), 6);
         }

         if (this.unit.isUnavailable()) {
            this.label.setBaseColor(13421772);
         } else {
            this.label.setBaseColor(16763955);
         }
      }

      if (this.icon != null) {
         this.icon.paint(g);
      }

      this.label.paint(g);
      // The rebuild itself happens in ActionMenu.paint after the whole list is drawn, so this row
      // is not removed while the list is painting it.
      if (this.unit.getState() == 1) {
         this.owner.pendingRebuild = true;
      } else if (this.unit.isUnavailable()) {
         if (this.unit.getState() != 1 && this.icon == null) {
            // Loaded once and released as soon as the unit is no longer unavailable.
            this.icon = new ImageWidget(loadBitmap("battledie.png", 12));
         }
      } else if (this.icon != null) {
         this.icon.releaseResources();
         this.icon = null;
      }

   }

   @Override
   public void handleRelease(int x, int y) {
      if (this.isEnabled() && this.contains(x, y)) {
         owner.selected = this.unit;
      }

      this.setSelected(false);
      this.hovered = false;
      // These two checks run after the selection is set, so an unavailable unit or a dragged touch
      // always ends with no selection.
      if (this.unit.isUnavailable()) {
         owner.selected = null;
      }

      if (this.pressed) {
         owner.selected = null;
      }

   }

   @Override
   public void handleDrag(int x, int y) {
      this.setSelected(false);
      this.pressed = true;
   }
}
