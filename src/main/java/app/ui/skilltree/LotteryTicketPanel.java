/*
 * Shows the ticket count as a label on a strip image, with the chance icon just to the left of the
 * label.
 */
package app.ui.skilltree;

import app.ui.layout.BaseView;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

class LotteryTicketPanel extends BaseView {
  final EquipmentPanel owner;
  
  private Image stripBar;
  
  private Image chanceIcon;
  
  private StyledText countLabel;
  
  private int ticketCount;
  
  public LotteryTicketPanel(EquipmentPanel panel, int x, int y, int align) {
    super();
    this.owner = panel;
    this.stripBar = loadBitmap("strip6.png", 5);
    this.chanceIcon = loadBitmap("chance.png", 6);
    this.countLabel = new StyledText(GameUtil.FONT_18, "抽奖券  x0");
    // 16777215 equals 0xffffff, the same base colour that LuckMultiplierPanel uses; the text
    // starts at count 0.
    this.countLabel.setBaseColor(16777215);
    setBounds(x, y, this.stripBar.getWidth(), this.stripBar.getHeight(), align);
  }
  
  @Override
  public void onDestroy() {}
  
  public void setTicketCount(int count) {
    // The stored count and the label text only change together here, so getTicketCount matches
    // what is shown.
    this.ticketCount = count;
    this.countLabel.setText("抽奖券  x" + count);
  }
  
  @Override
  public void paint(Graphics g) {
    g.drawImage(this.stripBar, getDrawX(), getDrawY(), 3);
    this.countLabel.setPosition(getLeft() - 10, getDrawY(), 10);
    this.countLabel.paint(g);
    // The icon is drawn after the label is positioned so it can use the label's x; it sits 8
    // pixels left of it.
    g.drawImage(this.chanceIcon, this.countLabel.getX() - 8, this.countLabel.getDrawY(), 10);
  }
  
  public int getTicketCount() {
    return this.ticketCount;
  }
}
