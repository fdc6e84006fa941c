/*
 * A vertical snap list of MercenaryRow entries on a SocialScreen, with a scroll bar drawn beside
 * it. Press marks the touched row pressed; a release that was not a drag selects that row and
 * writes its entry's name and entry coordinates into the owner's title label, and every release
 * clears the pressed state of all rows. The last selected row is kept for getSelected, which
 * returns null before any selection.
 */
package app.activity.reward;

import app.game.ProgressBar;
import app.ui.layout.VerticalSnapList;
import audio.SoundEffects;
import java.util.Vector;
import platform.ui.graphics.Graphics;

class MapView extends VerticalSnapList {
	private MercenaryRow selected;// 上一次选中
    final SocialScreen owner;

	private ProgressBar scrollBar;
	public MapView(SocialScreen owner, int x,int y,int wid, int hgt, int anchor) {
		super(x,y,wid, hgt, anchor);
		this.scrollBar = new ProgressBar(this.getY());
        this.owner = owner;
	}
	
	public void handlePress(int x, int y) {
		super.handlePress(x, y);
		if (this.isTouched()) {
			MercenaryRow sb = (MercenaryRow)this.findChildAt(x, y);
			if (sb != null) {
				sb.setPressed(true);
			}
		}
	}
	
	public void paint(Graphics g) {
		super.paint(g);
		// The scroll bar update needs getFirstChild, so it is only drawn when the list has
		// children.
		if (!this.isEmpty()) {
			this.scrollBar.setPosition(this.getLeft()+4, this.getDrawY(), 6);
			this.scrollBar.updateBar(this.getTop(), this.getFirstChild().getTop(),
				this.getContentHeight(), this.getY(),
				this.getScrollOffset());
			this.scrollBar.paint(g);
		}
	}
	
	public void handleRelease(int x, int y) {
		super.handleRelease(x, y);
		if (!this.isDragged(y)) {
			MercenaryRow sb = (MercenaryRow)this.findChildAt(x, y);
			if (sb != null && sb.isEnabled()) {
				// 播放音效
				SoundEffects.playSound((byte) 4, 1);
				// The previous selection is cleared first so only one row shows as selected.
				if (selected != null) {
					selected.setPressed(false);
					selected.setSelected(false);
				}
				sb.setSelected(true);			
				selected = sb;
                owner.titleLabel.setText("所在区域：" + selected.getEntry().name + "    入口坐标：[" + (int) selected.getEntry().entryX + "," + (int) selected.getEntry().entryY + "]");
			}
		}
		// Every child is cast to MercenaryRow here, so the list must hold only those rows.
		Vector arr = this.getChildren();
		int cut = arr.size();
		for (int i = 0; i < cut; i++) {
			((MercenaryRow)arr.elementAt(i)).setPressed(false);
		}
	}
	   
	public void handleDrag(int x, int y) {
		super.handleDrag(x, y);
		if (this.isDragged(y) && selected != null) {
			selected.setPressed(false);
		}
		if (this.isTouched()) {
			this.scrollBar.startTimer();
		}
	}

	public MercenaryRow getSelected() {
		return this.selected;
	}
}
