/*
 * Title bar of a quest panel: a title image with the quest name drawn over it, sized from the
 * image. The name appears only after setQuestTitle has been called.
 */
package app.quest;

import app.data.quest.QuestData;
import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import app.ui.shop.StyledText;
import platform.ui.graphics.Font;
import platform.ui.graphics.Graphics;

class QuestTitleBar extends BaseView {
   final StoryPanel owner;
   private ImageWidget titleImage;
   private StyledText titleText;

   public QuestTitleBar(StoryPanel owner) {
      this.titleImage = new ImageWidget(this.loadBitmap("title_quest.png", 5));
      this.owner = owner;
      this.setBounds(this.anchorX, this.anchorY, this.titleImage.getSpan(), this.titleImage.getY(), this.align);
   }

   public void setQuestTitle(QuestData quest) {
      // Uses font arguments 0, 3 and 28 and a base colour of 16777215, which is 0xFFFFFF. Each
      // call replaces the previous text.
      this.titleText = new StyledText(Font.getFont(0, 3, 28), quest.getName());
      this.titleText.setBaseColor(16777215);
   }

   @Override
   public void paint(Graphics g) {
      this.titleImage.setPosition(this.getX(), this.getDrawY(), 6);
      this.titleImage.paint(g);
      if (this.titleText != null) {
         // The text starts 16 pixels in from the image's left edge, at the same vertical position.
         this.titleText.setPosition(this.titleImage.getLeft() + 16, this.getDrawY(), 6);
         this.titleText.paint(g);
      }

   }
}
