/*
 * Abstract image button that tracks a press from handlePress to handleRelease and fires its
 * ClickListener only when both points fall inside its bounds. Subclasses supply the background,
 * icon and overlay images; the background's size doubles as the reported span and getY value, and
 * placeAt positions the button relative to the origin set by setOrigin.
 */
package game.zodiac;

import app.ui.layout.BaseView;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public abstract class PressableButton extends BaseView {
  private boolean pressed;
  protected Image icon;
  protected Image background;
  protected Image pressOverlay;
  protected int originX;
  protected int originY;
  protected int iconOffsetX;
  protected int iconOffsetY;
  private ClickListener listener;

  @Override
  public void handlePress(int x, int y) {
    if (contains(x, y)) {
      pressed = true;
    }
  }

  public void setListener(ClickListener listener) {
    this.listener = listener;
  }

  @Override
  public void paint(Graphics g) {
    int unused = 0;
    // A pressed button draws all three images shifted 2 pixels right and down.
    if (pressed) {
      int offset = 2;
      unused = 0 + offset;
    } else {
      int offset = 0;
      unused = 0 + offset;
    }
    g.drawImage(background, 0 + getX() + unused, 0 + getTop() + (0 + unused), 20);
    g.drawImage(icon, 0 + iconOffsetX + getX() + unused, 0 + iconOffsetY + getTop() + (0 + unused), 20);
    if (pressed) {
      g.drawImage(pressOverlay, 0 + unused + getX(), 0 + unused + getTop(), 20);
    }

  }

  public void setPressed(boolean pressed) {
    this.pressed = pressed;
  }

  @Override
  public void handleRelease(int x, int y) {
    if (pressed) {
      // Cleared before the bounds check, so releasing outside cancels the click.
      pressed = false;
      if (contains(x, y) && listener != null) {
        listener.onClick();
      }
    }
  }

  @Override
  public int getY() {
    return background.getHeight();
  }

  public void placeAt(int x, int y) {
    setPosition(originX + x, originY + y, 20);
  }

  @Override
  public int getSpan() {
    return background.getWidth();
  }

  public void setOrigin(int x, int y) {
    originX = x;
    originY = y;
  }
}
