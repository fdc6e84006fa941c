/*
 * A framed window whose size comes from frame1.png, drawn with a title string and one button that
 * opens the game client. The button sits horizontally centered at y offset 342 inside the frame
 * and is moved along with it.
 */
package app.home;

import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import app.ui.layout.BaseView;
import app.ui.name.BackButtonPanel;
import app.ui.shop.GameUtil;

public class HomeWindow extends BaseView {
  private String text;
  private Image image;
  private BackButtonPanel button;

  public HomeWindow(String text, int x, int y) {
    this.text = text;
    image = loadBitmap("frame1.png", 36);
    setBounds(x, y, image.getWidth(), image.getHeight(), 20);
    button = new BackButtonPanel();
    // >> applies after the subtraction, so the button's x offset is (frameSpan - buttonSpan) / 2,
    // which centers it in the frame.
    button.setOrigin(getSpan() - button.getSpan() >> 1, 342);
    button.placeAt(x, y);
    button.setListener(new OpenHomeAction());
  }

  @Override
  public void handlePress(int x, int y) {
    button.handlePress(x, y);
  }

  @Override
  public void paint(Graphics g) {
    g.drawImage(image, getX(), getTop(), 20);
    button.paint(g);
    g.setFont(GameUtil.FONT_20);
    g.setColor(0xFFFFFF);
    g.drawString(text, anchorX + (getSpan() >> 1), anchorY, 17);
  }

  @Override
  public void handleRelease(int x, int y) {
    button.handleRelease(x, y);
  }

  /**
   * The button is placed again from the new anchor here, so it stays with the frame while
   * HomePanel slides it.
   */
  public void setPosition(int x, int y) {
    this.anchorX = x;
    this.anchorY = y;
    button.placeAt(x, y);
  }
}
