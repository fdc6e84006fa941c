/*
 * Header row for an item: its icon, then the name in its grade colour with a count suffix, plus a
 * StarRow for graded items.
 */
package app.shop.select;

import app.ui.layout.BaseView;
import app.model.item.Item;
import app.model.AttributeNames;
import app.ui.shop.StyledText;
import game.ui.hud.EffectList;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Font;

class ItemInfoPanel extends BaseView {
   final MainPanel owner;
   private Item item;
   private EffectList nameLabel;
   private StyledText descText;
   private StarRow levelIcon;

   public ItemInfoPanel(MainPanel owner, Item item) {
      this.owner = owner;
      this.item = item;
      this.nameLabel = new EffectList(item.getIcon());
      StringBuffer buffer = new StringBuffer();
      String title = "¤" + AttributeNames.getColorCode(item.getGrade()) + item.getName();
      buffer.append(title);
      // Type 7 items get no count suffix; others read as the name followed by x 3 for a count of
      // 3.
      if(item.getType() != 7) {
         buffer.append("¤ffffff" + " x" + item.getCount());
      }

      this.descText = new StyledText(Font.getFont(0, 3, 28), buffer.toString());
      this.descText.setBaseColor(16777215);
      // Grade 0 or below gives no star row, and paint skips it while levelIcon is null.
      if(item.getGrade() > 0) {
         this.levelIcon = new StarRow(item.getGrade());
      }

      // The width is the icon span plus the text span plus an 8-pixel gap; spans of 40 and 200
      // give 248.
      this.setBounds(this.anchorX, this.anchorY, this.nameLabel.getSpan() + this.descText.getSpan() + 8, this.descText.getY(), this.align);
   }

   @Override
   public void paint(Graphics g) {
      this.nameLabel.setPosition(this.getX(), this.getDrawY(), 6);
      this.nameLabel.paint(g);
      this.descText.setPosition(this.getLeft(), this.getDrawY(), 10);
      this.descText.paint(g);
      if(this.levelIcon != null) {
         this.levelIcon.setPosition(this.descText.getLeft() + 16, this.descText.getDrawY(), 6);
         this.levelIcon.paint(g);
      }

   }
}
