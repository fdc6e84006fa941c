/*
 * Shows what opening a locked slot needs: two fixed white labels around a blinking GemLabel built
 * from the slot's level, drawn beside FirstWordSlot's icon.
 */
package app.activity.reward;

import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import game.ui.hud.GemLabel;
import platform.ui.graphics.Graphics;
import app.ui.layout.BaseView;

class WordToggle extends BaseView
{
  private GemLabel bar;
  private StyledText enableText;
  private int level;
  private StyledText needText;
  final FirstWordSlot owner;

  public WordToggle(FirstWordSlot slot, int level)
  {
    this.owner = slot;
    this.level = level;
    this.needText = new StyledText(GameUtil.FONT_20, "需要");
    this.needText.setBaseColor(16777215);
    this.enableText = new StyledText(GameUtil.FONT_20, "开启");
    this.enableText.setBaseColor(16777215);
    this.bar = new GemLabel(level);
    this.bar.toggleBlink();
    int x = this.anchorX;
    int y = this.anchorY;
    // Width is both labels' spans plus the bar's span and two gaps of 2; height is fixed at 24.
    int width = this.needText.getSpan() + 2 + this.bar.getSpan() + 2;
    setBounds(x, y, this.enableText.getSpan() + width, 24, this.align);
  }

  @Override
  public void paint(Graphics g)
  {
    this.needText.setPosition(getX(), getDrawY(), 6);
    this.needText.paint(g);
    this.enableText.setPosition(getLeft(), getDrawY(), 10);
    this.enableText.paint(g);
    // The bar is placed 2 past the first label's getLeft value, matching a gap counted in the
    // width.
    this.bar.setPosition(2 + this.needText.getLeft(), getDrawY(), 6);
    this.bar.paint(g);
  }
}
