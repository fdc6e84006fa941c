/*
 * Shows a prestige number with an icon to its left. The number is fixed at construction, so a
 * changed amount needs a new instance, which LearnSkillCallback and SkillWindow both create.
 */
package app.activity.reward;

import platform.ui.graphics.Graphics;
import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import app.ui.digits.PercentDigitText;

class PrestigeDisplay extends BaseView {

	final SkillWindow owner;
	private ImageWidget icon = new ImageWidget(loadBitmap("prestige.png", 9));
	private PercentDigitText text;

	public PrestigeDisplay(SkillWindow owner, int prestige) {
		
		this.owner = owner;
		this.text = new PercentDigitText(String.valueOf(prestige));
		setBounds(anchorX, anchorY, 240, icon.getY(), align);
	}

	public void paint(Graphics g) {
		this.text.setPosition(this.getLeft(), this.getDrawY(), 10);
		this.text.paint(g);
		// The icon is placed 16 pixels left of wherever the text was just positioned, so the text
		// must be placed first.
		this.icon.setPosition(this.text.getX() - 16, this.getDrawY(), 10);
		this.icon.paint(g);
	}

	protected void onDestroy() {
		this.text.releaseResources();
	}
}
