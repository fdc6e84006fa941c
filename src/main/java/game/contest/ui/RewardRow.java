/*
 * Reward strip of a ranking row: a strip image, a reward word, a currency icon and the amount. The
 * currency is chosen once, at construction.
 */
package game.contest.ui;

import app.ui.digits.PercentDigitText;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;

class RewardRow extends BaseView {
	final RankRow owner;

	private ImageWidget strip;
	private Image title;
	private Image rewardIcon;
	private PercentDigitText amount;
	
	public RewardRow(RankRow owner, ContestData data) {
		super();
		this.owner = owner;

		this.strip = new ImageWidget(this.loadBitmap("strip11.png", 5));
		this.title = this.loadBitmap("word_reward.png", 7);
		
		// Money wins when positive, then gems; with neither, the money icon shows 0. For example,
		// money 0 and gems 5 give the gem icon with 5.
		if (data.getMoney() > 0) {
			this.rewardIcon = this.loadBitmap("icon_money.png", 6);
			this.amount = new PercentDigitText(String.valueOf(data.getMoney()));
		} else if (data.getGems() > 0) {
			this.rewardIcon = this.loadBitmap("icon_gem.png", 6);
			this.amount = new PercentDigitText(String.valueOf(data.getGems()));
		} else {
			this.rewardIcon = this.loadBitmap("icon_money.png", 6);
			this.amount = new PercentDigitText("0");
		}
		
		this.setBounds(anchorX, anchorY, this.strip.getSpan(), this.strip.getY() + 26, align);
	}

	@Override
	public void paint(Graphics g) {
		this.strip.setPosition(this.getDrawX(), this.getDrawY(), 3);
		this.strip.paint(g);

		// The title and icon are drawn straight from images, positioned from the strip's x.
		g.drawImage(this.title, this.strip.getX() + 72, this.strip.getTop(), 33);
		g.drawImage(this.rewardIcon, this.strip.getX() + 80, this.strip.getDrawY(), 3);

		// The amount sits 72 left of this view's left edge, not the strip's.
		this.amount.setPosition(this.getLeft() - 72, this.strip.getDrawY(), 10);
		this.amount.paint(g);
	}

	@Override
	protected void onDestroy() {
		if (this.strip != null) {
			this.strip.releaseResources();
		}

		if (this.amount != null) {
			this.amount.releaseResources();
		}
	}
}
