/*
 * Status view in a fixed 216-by-160 box: three bars for level, hp and mp stacked from the top, and
 * two single-value bars for exp and next below them. Each setter writes to one fixed array slot.
 */
package app.ui.skilltree;

import app.ui.layout.BaseView;
import platform.ui.graphics.Graphics;

public class StatusPanel extends BaseView {
  private SkillBar[] statusBars;
  private SkillExpBar[] expBars;
  
  public StatusPanel() {
    super();
    // Slots 0, 1 and 2 hold level, hp and mp; setLevel, updateHp and updateMp rely on this order.
    this.statusBars = new SkillBar[3];
    this.statusBars[0] = new SkillBar(loadBitmap("status_lv.png", 5), 
        loadBitmap("status_level_strip.png", 5));
    this.statusBars[1] = new SkillBar(loadBitmap("status_hp.png", 5), 
        loadBitmap("status_hp_strip.png", 5));
    this.statusBars[2] = new SkillBar(loadBitmap("status_mp.png", 5), 
        loadBitmap("status_mp_strip.png", 5));
    this.expBars = new SkillExpBar[2];
    this.expBars[0] = new SkillExpBar(loadBitmap("status_exp.png", 5));
    this.expBars[1] = new SkillExpBar(loadBitmap("status_next.png", 5));
    setBounds(this.anchorX, this.anchorY, 216, 160, this.align);
  }
  
  @Override
  public void onDestroy() {
    for (int i = 0; i < this.statusBars.length; i++) {
      this.statusBars[i].releaseResources();
    }
    for (int i = 0; i < this.expBars.length; i++) {
      this.expBars[i].releaseResources();
    }
  }
  
  public void setLevel(int level) {
    this.statusBars[0].setValue(level);
  }
  
  @Override
  public void paint(Graphics g) {
    for (int i = 0; i < this.statusBars.length; i++) {
      // Status bars start at the top and are 32 pixels apart, so the third sits at top + 64.
      this.statusBars[i].setPosition(getDrawX(), getTop() + i * 32, 17);
      this.statusBars[i].paint(g);
    }
    for (int i = 0; i < this.expBars.length; i++) {
      // Exp bars are placed from the status bars positioned in the loop above, so that loop must
      // run first: 8 pixels left of the first bar's left edge, 16 below the last bar's bottom,
      // then 32 apart.
      this.expBars[i].setPosition(this.statusBars[0].getLeft() - 8, this.statusBars[(this.statusBars.length - 1)]
          .getBottom() + 16 + i * 32, 24);
      this.expBars[i].paint(g);
    }
  }
  
  public void setExp(int exp) {
    this.expBars[0].setValue(exp);
  }
  
  public void setNext(int next) {
    this.expBars[1].setValue(next);
  }
  
  public void updateHp(int val, int max) {
    this.statusBars[1].setRange(val, max);
  }
  
  public void updateMp(int val, int max) {
    this.statusBars[2].setRange(val, max);
  }
}
