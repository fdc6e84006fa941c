/*
 * Fixed 240 by 40 header for the reward window: an online-reward icon with the white "在线奖励"
 * caption next to it.
 */
package app.activity.reward;

import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import platform.ui.graphics.Graphics;

class OnlineRewardLabel extends BaseView {
	private ImageWidget icon;
	private StyledText label;
	final RewardWindow owner;


	public OnlineRewardLabel(final RewardWindow owner)
	{
		this.owner = owner;
		setBounds(anchorX, anchorY, 240, 40, align);
		this.icon = new ImageWidget(loadBitmap("icon_online_reward.png", 6));
		this.label = new StyledText(GameUtil.FONT_28, "在线奖励");
		this.label.setBaseColor(0xFFFFFF);
	}

	@Override
	public void paint(Graphics g)
	{
		// Positions are recomputed on every paint, so the icon and caption follow wherever the
		// window places this view.
		this.icon.setPosition(getX(), getDrawY(), 6);
		this.icon.paint(g);
		this.label.setPosition(this.icon.getLeft() + 8, this.icon.getDrawY(), 6);
		this.label.paint(g);
	}
}
