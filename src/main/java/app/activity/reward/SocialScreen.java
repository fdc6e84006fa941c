/*
 * Panel that shows a list of MercenaryRow items when FeatureUnlocks.isLevelReached(9) holds, and a
 * locked notice with the unlock hint otherwise. When unlocked, the constructor builds the title
 * label, the MapView list and the action button, then starts an ItemListLoader with this panel.
 * addEntries later takes a loader and appends one row for each of its items. The ExitButton gets
 * input in both states, while the action button and the list get it only when unlocked.
 */
package app.activity.reward;

import app.feature.FeatureUnlocks;
import app.feature.HintLabel;
import app.ui.layout.ImageWidget;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import app.ui.tiles.TiledBar;
import game.ui.screen.ProgressBar;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

class SocialScreen extends ProgressBar
{
	final FriendWindow owner;
	StyledText titleLabel;
	private ImageWidget titleImage;
	private MoveSkillButton actionBar;
	MapView list;
	private HintLabel lockedNotice;
	private ExitButton tabBar;
	/**
	 * locked is set together with lockedNotice; the input and paint paths test lockedNotice
	 * instead.
	 */
	boolean locked;
	
	public SocialScreen(final FriendWindow owner)
	{
		this.titleImage = new ImageWidget(loadBitmap("screen_title_dungeon_larger.png", 5));
		this.tabBar = new ExitButton(this);
		this.owner = owner;
		if (FeatureUnlocks.isLevelReached(9))
		{
			this.titleLabel = new StyledText(GameUtil.FONT_20, "");
			this.titleLabel.setBaseColor(16777215);
			this.list = new MapView(this, this.getDrawX(), this.getTop() + 98, 840, this.getY() - 102, 17);
			this.actionBar = new MoveSkillButton(this);
			new ItemListLoader(this);
		}
		else
		{
			this.lockedNotice = new HintLabel("该功能尚未开启！", FeatureUnlocks.getUnlockHint(9));
			this.locked = true;
		}
	}
	
	void addEntries(final ItemListLoader loader)
	{
		// One background tiled to the list's span is shared by every row, and each row is filled
		// from the loader's item at the same index.
		final Image rect = new TiledBar(loadBitmap("rect7.png", 5), this.list.getSpan()).getImage();
		for (int i = 0; i < loader.items.length; ++i)
		{
			final MercenaryRow item = new MercenaryRow(this, rect);
			item.populate(loader.items[i]);
			this.list.appendChild(item);
		}
	}
	
	@Override
	public void handlePress(final int x, final int y)
	{
		if (this.tabBar.contains(x, y))
		{
			this.tabBar.setSelected(true);
		}
		// actionBar and list exist only when unlocked, so they are only touched behind the
		// lockedNotice check.
		if (this.lockedNotice == null)
		{
			if (this.actionBar.contains(x, y))
			{
				this.actionBar.setSelected(true);
			}
			else if (this.list.contains(x, y))
			{
				this.list.handlePress(x, y);
			}
		}
	}
	
	@Override
	public void paint(final Graphics g)
	{
		super.paint(g);
		this.titleImage.setPosition(this.getX() + 128, this.getBarY() - 44, 3);
		this.titleImage.paint(g);
		this.tabBar.setPosition(this.getBarWidth() - 16, this.getBarHeight(), 10);
		this.tabBar.paint(g);
		if (this.lockedNotice == null)
		{
			// The title label sits just under the title image, 6 pixels up from its bottom, and
			// the action button takes its position values from the exit button.
			this.titleLabel.setPosition(this.titleImage.getLeft(), this.titleImage.getBottom() - 6, 36);
			this.titleLabel.paint(g);
			this.actionBar.setPosition(this.tabBar.getX(), this.tabBar.getDrawY(), 10);
			this.actionBar.paint(g);
			this.list.paint(g);
		}
		else
		{
			this.lockedNotice.setPosition(this.getDrawX(), this.getDrawY(), 3);
			this.lockedNotice.paint(g);
		}
	}
	
	@Override
	public void handleRelease(final int x, final int y)
	{
		if (this.tabBar.isSelected() && this.tabBar.contains(x, y))
		{
			this.tabBar.activate();
		}
		// The exit button's selection is cleared on every release, so a later release cannot
		// activate it without a new press.
		this.tabBar.setSelected(false);
		if (this.lockedNotice == null)
		{
			// A release on the pressed action button activates it; any other release goes to the
			// list so its tap and scroll logic can finish.
			if (this.actionBar.isSelected() && this.actionBar.contains(x, y))
			{
				this.actionBar.activate();
			}
			else
			{
				this.list.handleRelease(x, y);
			}
			this.actionBar.setSelected(false);
		}
	}
	
	@Override
	public void handleDrag(final int x, final int y)
	{
		if (this.lockedNotice == null)
		{
			this.list.handleDrag(x, y);
		}
	}
	
	public boolean isLocked()
	{
		return this.locked;
	}
	
	@Override
	public void onDestroy()
	{
		if (this.titleImage != null)
		{
			this.titleImage.releaseResources();
		}
		if (this.actionBar != null)
		{
			this.actionBar.releaseResources();
		}
		if (this.tabBar != null)
		{
			this.tabBar.releaseResources();
		}
		if (this.list != null)
		{
			this.list.releaseResources();
		}
	}
}
