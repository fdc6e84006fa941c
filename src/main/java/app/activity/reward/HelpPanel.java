/*
 * Help dialog body made of a dimmed full-width background, a dark title strip, a close button, a
 * title, page dots and the swipe pager. paint lays these out each frame relative to one another,
 * so moving the panel moves all of them. A press goes to the close button if it is inside it, and
 * otherwise to the pager. A release activates the close button only if the button was pressed and
 * the release still lands on it, and every release reaches the pager so a drag can finish.
 */
package app.activity.reward;

import app.ui.layout.BaseView;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;
import platform.ui.graphics.Graphics;

class HelpPanel extends BaseView
{
	private MapBackground mapBackground;
	private ShadePanel shade;
	private StyledText helpTitle;
	private CloseButton closeButton;
	HelpPageView pageView;
	PageIndicator pageIndicator;
	final HelpScreen owner;
	
	public HelpPanel(final HelpScreen owner, final int x, final int y, final int anchor)
	{
		this.mapBackground = new MapBackground(this);
		this.closeButton = new CloseButton(this);
		this.shade = new ShadePanel(this);
		this.helpTitle = new StyledText(GameUtil.FONT_28_STYLE3, "帮助 · 地图操作图示");
		this.owner = owner;
		this.helpTitle.setBaseColor(16777215);
		// The pager must exist before the PageIndicator is built, because the indicator's
		// constructor asks the pager for its page count.
		this.pageView = new HelpPageView(this, this.mapBackground.getSpan(), 440);
		this.pageIndicator = new PageIndicator(this);
		// The panel takes its size from the background: getSpan() wide and getY() tall.
		this.setBounds(x, y, this.mapBackground.getSpan(), this.mapBackground.getY(), anchor);
	}
	
	@Override
	public void paint(final Graphics g)
	{
		this.mapBackground.setPosition(this.getDrawX(), this.getDrawY(), 3);
		this.mapBackground.paint(g);
		this.shade.setPosition(this.mapBackground.getDrawX(), this.mapBackground.getTop() + 32, 17);
		this.shade.paint(g);
		this.closeButton.setPosition(this.shade.getLeft() - 48, this.shade.getDrawY(), 10);
		this.closeButton.paint(g);
		this.helpTitle.setPosition(this.shade.getX() + 40, this.shade.getDrawY(), 6);
		this.helpTitle.paint(g);
		this.pageIndicator.setPosition(this.helpTitle.getLeft() + 40, this.helpTitle.getDrawY(), 6);
		this.pageIndicator.paint(g);
		this.pageView.setPosition(this.getDrawX(), this.getBottom() - 4, 33);
		this.pageView.paint(g);
	}
	
	@Override
	public void handlePress(final int x, final int y)
	{
		if (this.closeButton.contains(x, y))
		{
			this.closeButton.setSelected(true);
		}
		else if (this.pageView.contains(x, y))
		{
			this.pageView.handlePress(x, y);
		}
	}
	
	@Override
	public void handleRelease(final int x, final int y)
	{
		if (this.closeButton.isSelected() && this.closeButton.contains(x, y))
		{
			this.closeButton.activate();
		}
		this.pageView.handleRelease(x, y);
		// Selection is cleared after every release, so a later release cannot activate the button
		// without a new press.
		this.closeButton.setSelected(false);
	}
	
	@Override
	public void handleDrag(final int x, final int y)
	{
		this.pageView.handleDrag(x, y);
	}
	
	@Override
	protected void onDestroy()
	{
		if (this.mapBackground != null)
		{
			this.mapBackground.releaseResources();
		}
		if (this.shade != null)
		{
			this.shade.releaseResources();
		}
		if (this.helpTitle != null)
		{
			this.helpTitle.releaseResources();
		}
		if (this.pageIndicator != null)
		{
			this.pageIndicator.releaseResources();
		}
		if (this.pageView != null)
		{
			this.pageView.releaseResources();
		}
		if (this.closeButton != null)
		{
			this.closeButton.releaseResources();
		}
	}
}
