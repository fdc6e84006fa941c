/*
 * Draws a white text label over a frame image, sizing the view's bounds to the frame and
 * positioning the text from the view's draw coordinates on every paint.
 */
package game.zodiac;

import app.ui.layout.BaseView;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class FrameLabel extends BaseView {
  private StyledText text;
  private Image frame;

  public FrameLabel(String label) {
    super();
    text = new StyledText(GameUtil.FONT_24, label);
    text.setBaseColor(0xFFFFFF);
    frame = loadBitmap("frame2.png", 36);
    setBounds(anchorX, anchorY, frame.getWidth(), frame.getHeight(), 17);
  }

  public int getAnchorX() {
    return anchorX;
  }

  /**
   * Only moves the anchor; the text follows because paint repositions it each time.
   */
  public void setX(int val) {
    this.anchorX = val;
  }

  @Override
  public void paint(Graphics g) {
    g.drawImage(frame, anchorX, anchorY, align);
    text.setPosition(getDrawX(), getDrawY(), 3);
    text.paint(g);
  }
}
