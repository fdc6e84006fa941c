/*
 * Overlay that scrolls queued one-line messages right to left in two independent channels: a
 * megaphone banner at the top and a framed notice lower down. showMegaphone and showNotify append
 * white text to a queue and lazily create the image, queue and panel. update advances the head
 * message two pixels per frame and drops it once it has fully crossed, while paint draws only the
 * head of each queue. When a queue empties, its panel, queue and scroll are cleared so the next
 * message rebuilds them. Touch and key events are ignored.
 */
package app.game2;

import platform.ui.graphics.Font;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import app.ui.layout.ImageWidget;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import engine.GameCanvas;
import engine.Screen;
import java.io.IOException;
import java.util.Vector;

public class MessageBar implements Screen {
   /**
    * Half the screen width, passed as the first coordinate to the banner's setPosition.
    */
   private final int barY;
   private Vector megaphoneQueue;
   private MegaphoneText panel;
   private final Font font;
   private Image megaphoneImage;
   private int frameWidth;
   private int frameY;
   private int textWidth;
   /**
    * Pixels the head megaphone message has moved left; resets to 0 for each new head.
    */
   private int scrollOffset;
   private Vector notifyQueue;
   private Image notifyFrame;
   private ImageWidget notifyPanel;
   private int notifyWidth;
   private int notifyHeight;
   private int notifyTextWidth;
   private int notifyScroll;
   private final int originY;
   private final int originX;
   /**
    * Fixed vertical position of the notice frame, passed as the second coordinate to setPosition.
    */
   private final int notifyTop;


   public MessageBar() {
      this.font = GameUtil.FONT_20;
      this.barY = GameCanvas.screenWidth >> 1;
      this.originX = 0;
      this.originY = GameCanvas.screenWidth >> 1;
      this.notifyTop = 96;
   }

   private void clearMegaphone() {
      this.panel = null;
      this.megaphoneQueue = null;
      this.scrollOffset = 0;
   }

   private void clearNotify() {
      this.notifyPanel = null;
      this.notifyQueue = null;
      this.notifyScroll = 0;
   }

   @Override
   public void onDrag(int x, int y) {}

   @Override
   public void onDragAt(int x, int y, int pointer) {}

   @Override
   public void onKey(int key) {}

   @Override
   public void onPress(int x, int y) {}

   @Override
   public void onPressAt(int x, int y, int pointer) {}

   @Override
   public void onRelease(int x, int y) {}

   @Override
   public void onReleaseAt(int x, int y, int pointer) {}

   @Override
   public void onStart() {}

   @Override
   public void paint(Graphics g) {
      if(this.notifyPanel != null) {
         this.notifyPanel.setPosition(this.originY, this.notifyTop, 3);
         this.notifyPanel.paint(g);
         // clip the scrolling text to the notify frame
         g.setClip(this.notifyPanel.getDrawX() - (this.notifyWidth >> 1), 0, this.notifyWidth, GameCanvas.screenHeight);
         StyledText notifyText = (StyledText)this.notifyQueue.firstElement();
         // With notifyScroll at 0 the text starts at the right edge of the clip and slides left as
         // the scroll grows.
         int textX = this.notifyPanel.getDrawX() + (this.notifyWidth >> 1) - this.notifyScroll;
         // The text top sits half a line above the panel's draw y, which centers one line on it.
         int textY = this.notifyPanel.getDrawY() - (this.font.getHeight() >> 1);
         notifyText.setPosition(textX, textY, 20);
         ((StyledText)this.notifyQueue.firstElement()).paint(g);
         GameUtil.clearScreen(g);
      }

      if(this.panel != null) {
         this.panel.setPosition(this.barY, 0, 17);
         this.panel.paint(g);
         StyledText megaphoneText = (StyledText)this.megaphoneQueue.firstElement();
         int textX = this.panel.getDrawX() + (this.frameWidth >> 1) - this.scrollOffset;
         int textY = this.panel.getDrawY() - (this.font.getHeight() >> 1);
         megaphoneText.setPosition(textX, textY, 20);
         ((StyledText)this.megaphoneQueue.firstElement()).paint(g);
      }
   }

   public void showMegaphone(String message) {
      if(this.megaphoneImage == null) {
         try {
            this.megaphoneImage = Image.createImage("/res/megaphone_rect.png");
            this.frameWidth = GameCanvas.screenWidth;
            // The banner's height is the image height minus 8.
            this.frameY = this.megaphoneImage.getHeight() + -8;
         } catch (IOException e) {
            e.printStackTrace();
         }
      }

      if(this.megaphoneQueue == null) {
         this.megaphoneQueue = new Vector();
      }

      if(this.panel == null) {
         this.panel = new MegaphoneText(this, this.megaphoneImage, this.frameWidth, this.frameY);
      }

      StyledText text = new StyledText(this.font, message);
      // 0xFFFFFF, white.
      text.setBaseColor(16777215);
      // Only a message arriving on an empty queue sets the scroll width here; later ones get
      // theirs when they become head in update.
      if(this.megaphoneQueue.isEmpty()) {
         this.textWidth = text.getSpan();
      }
      this.megaphoneQueue.addElement(text);
   }

   public void showNotify(String message) {
      if(this.notifyFrame == null) {
         try {
            this.notifyFrame = Image.createImage("/res/notiefy_frame.png");
            // The usable text width is 48 pixels narrower than the frame image.
            this.notifyWidth = this.notifyFrame.getWidth() + -48;
            this.notifyHeight = this.notifyFrame.getHeight();
         } catch (IOException e) {
            e.printStackTrace();
         }
      }

      if(this.notifyQueue == null) {
         this.notifyQueue = new Vector();
      }

      if(this.notifyPanel == null) {
         this.notifyPanel = new ImageWidget(this.notifyFrame);
      }

      StyledText text = new StyledText(this.font, message);
      text.setBaseColor(16777215);
      if(this.notifyQueue.isEmpty()) {
         this.notifyTextWidth = text.getSpan();
      }
      this.notifyQueue.addElement(text);
   }

   @Override
   public void update() {
      // scroll the current message; when it has passed, move on to the next one
      if(this.panel != null) {
         // A message ends after moving the frame width plus its own width, so its tail has left
         // the left edge; for example, 480 + 200 = 680 pixels at 2 per frame takes 340 frames.
         if(this.scrollOffset < this.frameWidth + this.textWidth) {
            this.scrollOffset = this.scrollOffset + 2;
         } else {
            // removeElement drops the first equal element, which is the head itself.
            this.megaphoneQueue.removeElement(this.megaphoneQueue.firstElement());
            if(this.megaphoneQueue.isEmpty()) {
               // With the panel null, paint and update leave the megaphone channel alone until
               // showMegaphone runs again.
               this.clearMegaphone();
            } else {
               this.textWidth = ((StyledText)this.megaphoneQueue.firstElement()).getSpan();
               this.scrollOffset = 0;
            }
         }
      }

      if(this.notifyPanel != null) {
         // Same timing as the banner, but measured against the narrower notify width.
         if(this.notifyScroll < this.notifyWidth + this.notifyTextWidth) {
            this.notifyScroll = this.notifyScroll + 2;
         } else {
            this.notifyQueue.removeElement(this.notifyQueue.firstElement());
            if(this.notifyQueue.isEmpty()) {
               this.clearNotify();
            } else {
               this.notifyTextWidth = ((StyledText)this.notifyQueue.firstElement()).getSpan();
               this.notifyScroll = 0;
            }
         }
      }
   }

}
