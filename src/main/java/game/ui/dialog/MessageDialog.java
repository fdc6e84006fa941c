/*
 * Base for a one-button message dialog: a framed background, a confirm button at its bottom
 * centre, a wrapped title, and a translucent backing image sized from the title. The release
 * activates the button only if it was pressed and the finger is still on it. Subclasses supply
 * onConfirm.
 */
package game.ui.dialog;

import app.graphics.ColorFilter;
import app.shop.select.FramedPanel;
import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import app.ui.widget.button.AbstractToggle;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public abstract class MessageDialog extends BaseView
{
   protected ImageWidget messageImage;
   private FramedPanel background;
   private AbstractToggle closeButton;
   private StyledText titleLabel;

   public MessageDialog(String title, int anchorX, int anchorY, int align)
   {
      super();
      background = new FramedPanel(160);
      background.setPosition(anchorX, anchorY, align);
      // The button has to exist before the title, because getButtonY, which gives the title's y,
      // reads the button's top.
      closeButton = new MessageConfirmButton(this, background.getDrawX(),
            background.getBottom() - 8, 33);
      // The title starts one sixteenth of the background's span in and wraps at three quarters of
      // it; a span of 320 gives a 20-pixel inset and a 240-pixel width.
      titleLabel = new StyledText(GameUtil.FONT_22, title,
            background.getX() + (background.getSpan() >> 4), getButtonY() + 8,
            background.getSpan() * 3 / 4, 6, 4);
      titleLabel.setBaseColor(16777215);
      // The backing is as wide as the background, 24 pixels taller than the title's getY(), and
      // centred on the title's draw point.
      messageImage =
            new ImageWidget(this.createBackground(background.getSpan(), titleLabel.getY() + 24),
                  background.getDrawX(), titleLabel.getDrawY(), 3);
      setBounds(anchorX, anchorY, background.getSpan(), background.getY(), align);
   }

   // black rectangle made translucent to sit behind the message text
   private Image createBackground(int width, int height)
   {
      Image target = Image.createImage(width, height);
      Graphics graphics = target.getGraphics();
      graphics.setColor(0);
      graphics.fillRect(0, 0, width, height);
      return ColorFilter.adjustChannels(target, 90, 0, 0, 0);
   }

   @Override
   public void handlePress(int x, int y)
   {
      if (closeButton.containsTouch(x, y))
         closeButton.setSelected(true);
   }

   @Override
   public void paint(Graphics graphics)
   {
      background.paint(graphics);
      closeButton.paint(graphics);
      // The backing is drawn before the title so that the text sits on top of it.
      messageImage.paint(graphics);
      titleLabel.paint(graphics);
   }

   @Override
   public void handleRelease(int x, int y)
   {
      if (closeButton.isSelected() && closeButton.containsTouch(x, y))
         closeButton.activate();
      closeButton.setSelected(false);
   }

   public abstract void onConfirm();

   public int getButtonY()
   {
      // Returns the point halfway between the background's top and the button's top; a top of 100
      // and a button top of 260 give 180.
      return background.getTop() + (closeButton.getTop() - background.getTop() >> 1);
   }

   public Image createConfirmImage()
   {
      return loadBitmap("word_confirm.png", 7);
   }
}
