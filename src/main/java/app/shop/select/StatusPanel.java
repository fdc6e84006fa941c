/*
 * Footer of the MainPanel frame. It shows a name strip with the item's type name and level, the
 * base price in the middle, two divider lines, and the ActionMenuPanel along its bottom edge.
 * Touches are forwarded to the menu, and addMenuEntry passes extra buttons to it.
 */
package app.shop.select;

import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import app.ui.widget.button.AbstractToggle;
import app.model.AttributeNames;
import app.model.item.Item;
import platform.ui.graphics.Font;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class StatusPanel extends BaseView {
   final MainPanel owner;
   public ActionMenuPanel menu;
   private ImageWidget nameStrip;
   private StyledText levelText;
   private StyledText valueText;
   private Image lineImage;

   public StatusPanel(MainPanel mainPanel, Item player) {
      this.owner = mainPanel;
      // The panel is 216 pixels tall and as wide as the frame, so MainPanel must create its frame
      // before building this panel.
      this.setBounds(this.anchorX, this.anchorY, mainPanel.frame.getSpan(), 216, this.align);
      this.nameStrip = new ImageWidget(this.loadBitmap("name_strip.png", 5));
      this.levelText = new StyledText(Font.getFont(0, 1, 24), AttributeNames.getTypeName(player.getType()) + " · Lv" + player.getLevel());
      this.levelText.setBaseColor(16777215);
      // ActionMenuPanel's constructor reads owner.frame through this panel, which is why owner is
      // assigned first.
      this.menu = new ActionMenuPanel(this, player);
      this.lineImage = this.loadBitmap("line9.png", 5);
      this.valueText = new StyledText(GameUtil.FONT_22, player.getBasePrice() + "", 448, 20);
      this.valueText.setBaseColor(16777215);
   }

   @Override
   public void handlePress(int x, int y) {
      // Presses reach the menu only inside its bounds. Releases are always forwarded, so a
      // selection is cleared even when the finger lifts elsewhere.
      if (this.menu.containsTouch(x, y)) {
         this.menu.handlePress(x, y);
      }

   }

   public void addMenuEntry(AbstractToggle entry) {
      this.menu.addEntry(entry);
   }

   @Override
   public void paint(Graphics g) {
      this.nameStrip.setPosition(this.getX(), this.getTop(), 20);
      this.nameStrip.paint(g);
      this.levelText.setPosition(this.nameStrip.getX() + 40, this.nameStrip.getDrawY(), 6);
      this.levelText.paint(g);
      // The menu is positioned first so the price can be centred between the strip's bottom and
      // the menu's top, minus 4. For example, bottom 100 and top 160 give y 126.
      this.menu.setPosition(this.getDrawX(), this.getBottom(), 33);
      this.menu.paint(g);
      this.valueText.setPosition(this.getDrawX(), this.nameStrip.getBottom() + (this.menu.getTop() - this.nameStrip.getBottom() >> 1) - 4, 3);
      this.valueText.paint(g);

      for(int i = 0; i < 2; ++i) {
         g.drawImage(this.lineImage, this.valueText.getDrawX(), this.valueText.getTop() + 22 + i * 40, 3);
      }

   }

   @Override
   public void handleRelease(int x, int y) {
      this.menu.handleRelease(x, y);
   }
}
