/*
 * Reward dialog centred on the screen. It holds a close button, the online-reward header and a
 * RewardItemList footer that showRewards fills. A claim button is added only when the panel's
 * loaded flag is true.
 */
package app.activity.reward;

import app.shop.select.ScrollPanel;
import engine.GameCanvas;

class RewardWindow extends ScrollPanel {
	final RewardPanel owner;
	private RewardItemList list;

	public RewardWindow(final RewardPanel owner)
	{
		super(GameCanvas.screenWidth >> 1, GameCanvas.screenHeight >> 1, 240, 3);
		this.list = new RewardItemList(this);
		this.owner = owner;

		this.addItem(new RewardCloseButton(this));

		if (owner.loaded) {
			this.addItem(new ClaimButton(this));
		}

		this.setTopWidget(new OnlineRewardLabel(this));
		this.setFooterWidget(this.list);
	}

	public void showRewards(final RewardData loader)
	{
		this.list.setItems(loader.items, loader.time);
	}
}
