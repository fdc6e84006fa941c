/*
 * Splits the skill window's content into a SkillList and a SkillDetailPanel, each half the width
 * minus 4, and routes input to them. A press goes only to the child under it, while release and
 * drag go to both unconditionally. It also owns the row background and highlight that every entry
 * shares.
 */
package app.activity.reward;

import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import app.ui.layout.BaseView;
import app.ui.tiles.TiledBar;
import app.ui.effect.Highlight;

class SkillPanel extends BaseView {

	final SkillWindow owner;
	public SkillList skillList;
	private SkillDetailPanel detailPanel;
	private Image background;
	private Highlight cellSize;

	public SkillPanel(SkillWindow owner) {

		this.owner = owner;
		// The panel is 64 narrower and 128 shorter than the window, so the window must already be
		// sized when this runs, which SkillWindow's field initializer ensures.
		setBounds(anchorX, anchorY, owner.getSpan() - 64, owner.getY() - 128, align);
		this.skillList = new SkillList(this, (getSpan() >> 1) - 4, getY());
		this.detailPanel = new SkillDetailPanel(this, (getSpan() >> 1) - 4, getY());
		this.background = new TiledBar(loadBitmap("rect3.png", 5),
				this.skillList.getSpan() - 10).getImage();
		// The highlight is 2 pixels narrower and 6 taller than each row background, and SkillEntry
		// draws it at a −2 offset.
		this.cellSize = new Highlight(this.background.getWidth() - 2, this.background.getHeight() + 6);
	}

	public void handlePress(int x, int y) {

		if (this.skillList.containsTouch(x, y)) {

			this.skillList.handlePress(x, y);
		} else if (this.detailPanel.containsTouch(x, y)) {

			this.detailPanel.handlePress(x, y);
		}
	}

	public void addSkillEntry(SkillInfo skillInfo) {

		// Prints each added skill's name and id to standard output.
		System.out.println(skillInfo.skillInfo.getName() + ","
				+ skillInfo.skillInfo.getId());
		// Rows receive the JobScreen two owners up, not this panel.
		this.skillList.appendChild(new SkillEntry(owner.owner, skillInfo, this.background, this.cellSize));
	}

	public void setDescription(String description) {

		this.detailPanel.setText(description);
	}

	public void paint(Graphics g) {

		this.skillList.setPosition(this.getX(), this.getDrawY(), 6);
		this.skillList.paint(g);
		this.detailPanel.setPosition(this.getLeft(), this.getDrawY(), 10);
		this.detailPanel.paint(g);
	}

	public void handleRelease(int x, int y) {

		this.skillList.handleRelease(x, y);
		this.detailPanel.handleRelease(x, y);
	}

	public void handleDrag(int x, int y) {

		this.skillList.handleDrag(x, y);
		this.detailPanel.handleDrag(x, y);
	}

	public void resetSelection() {

		this.skillList.selectFirst();
	}
}
