/*
 * Swipeable pager over two help images. A drag moves the current image sideways; on release, a
 * drag beyond one fifth of the view's span starts a slide state. In that state, paint eases the
 * image off screen frame by frame, then loads the neighbouring page, updates the owner's dot
 * indicator, and returns to idle, where paint eases the image back to the centre. Only one page
 * image is held at a time, because showPage releases the previous one from ImageCache before it
 * loads the next.
 */
package app.activity.reward;

import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import app.ui.shop.ImageCache;
import app.ui.shop.TextUtil;
import engine.GameCanvas;
import platform.ui.graphics.Graphics;

class HelpPageView extends BaseView
{
	private boolean dragging;
	private int dragX;
	private String[] pages;
	private ImageWidget pageImage;
	private int pageIndex;
	// the index of the page in pageImage
	private int shownPage;
	private final byte stateIdle;
	private final byte stateNext;
	private final byte statePrev;
	// 1 slides the page out to the right (previous page), 2 to the left (next page)
	private byte slideState;
	final HelpPanel owner;
	private boolean imageShown;
	
	public HelpPageView(final HelpPanel owner, final int width, final int height)
	{
		this.stateIdle = 0;
		this.stateNext = 1;
		this.statePrev = 2;
		this.slideState = 0;
		this.owner = owner;
		// The position comes from the inherited anchor fields, and HelpPanel moves this view again
		// on every paint.
		this.setBounds(this.anchorX, this.anchorY, width, height, this.align);
		this.pages = new String[] {"gamehelp0.png", "gamehelp1.png"};
		this.showPage(this.pageIndex, this.getDrawX(), this.getDrawY(), 3);
	}
	
	private void showPage(final int index, final int x, final int y, final int anchor)
	{
		if (this.pageImage != null)
		{
			// The image released is the one at shownPage, not the requested index, so shownPage
			// must be updated after each load.
			ImageCache.releaseImage(this.pages[this.shownPage], 27);
			this.pageImage = null;
			System.gc();
		}
		this.pageImage = new ImageWidget(loadBitmap(this.pages[index], 27));
		this.pageImage.setPosition(x, y, anchor);
		this.shownPage = index;
	}
	
	private void slideToNext()
	{
		// The bounds check leaves slideState idle on the last page; slideToPrev does the same on
		// the first page.
		if (this.pageIndex < this.pages.length - 1)
		{
			this.slideState = 2;
		}
	}
	
	private void slideToPrev()
	{
		if (this.pageIndex > 0)
		{
			this.slideState = 1;
		}
	}
	
	@Override
	public void handlePress(final int x, final int y)
	{
		this.dragX = x;
		this.dragging = true;
	}
	
	@Override
	public void paint(final Graphics g)
	{
		if (this.pageImage != null)
		{
			// The first paint recentres the image, since the constructor placed it before
			// HelpPanel had positioned this view.
			if (!this.imageShown)
			{
				this.imageShown = true;
				this.pageImage.setPosition(this.getDrawX(), this.getDrawY(), 3);
			}
			if (!this.dragging)
			{
				switch (this.slideState)
				{
					case 0:
					{
						// In the idle state, the image's centre is moved towards the view's centre
						// with easeTowardsBy and factor 2, which returns a short, sub-threshold
						// drag to rest.
						this.pageImage.setPosition(TextUtil.easeTowardsBy(this.getDrawX(), this.pageImage.getDrawX(), 2), this.getDrawY(), 3);
						break;
					}
					case 1:
					{
						// To go to the previous page, the image eases towards one and a half
						// screen widths until its getX() reaches the view's getLeft(); the
						// previous page is then loaded and the idle case eases it into place.
						if (this.pageImage.getX() >= this.getLeft())
						{
							if (this.pageIndex > 0)
							{
								--this.pageIndex;
								this.owner.pageIndicator.selectDot(this.pageIndex);
								this.showPage(this.pageIndex, this.getX(), this.getDrawY(), 10);
							}
							this.slideState = 0;
							break;
						}
						this.pageImage.setPosition(TextUtil.easeTowardsBy(GameCanvas.screenWidth * 3 / 2, this.pageImage.getDrawX(), 2), this.getDrawY(), 3);
						break;
					}
					case 2:
					{
						// To go to the next page, the image eases towards minus half a screen
						// width until its getLeft() reaches the view's getX(); the next page is
						// then loaded and eased in.
						if (this.pageImage.getLeft() <= this.getX())
						{
							if (this.pageIndex < this.pages.length - 1)
							{
								++this.pageIndex;
								this.owner.pageIndicator.selectDot(this.pageIndex);
								this.showPage(this.pageIndex, this.getLeft(), this.getDrawY(), 6);
							}
							this.slideState = 0;
							break;
						}
						this.pageImage.setPosition(TextUtil.easeTowardsBy(-(GameCanvas.screenWidth >> 1), this.pageImage.getDrawX(), 2), this.getDrawY(), 3);
						break;
					}
				}
			}
			this.pageImage.paint(g);
		}
	}
	
	@Override
	public void handleRelease(final int x, final int y)
	{
		if (this.dragging && this.pageImage != null)
		{
			this.dragging = false;
			// For example, with a span of 640 the threshold is 640/5 = 128, so the image centre
			// must end more than 128 pixels left of the view's centre to go forward, or right of
			// it to go back; a smaller drag leaves the view idle.
			if (this.pages.length > 1 && this.pageImage.getDrawX() < this.getDrawX() - this.getSpan() / 5)
			{
				this.slideToNext();
			}
			else if (this.pages.length > 1 && this.pageImage.getDrawX() > this.getDrawX() + this.getSpan() / 5)
			{
				this.slideToPrev();
			}
		}
	}
	
	@Override
	public void handleDrag(final int x, final int y)
	{
		if (this.pages.length > 1 && this.dragging && this.pageImage != null)
		{
			// The image moves by the change in x since the last event and keeps its top fixed;
			// dragX then follows the new x.
			this.pageImage.setPosition(this.pageImage.getX() + (x - this.dragX), this.pageImage.getTop(), 20);
			this.dragX = x;
		}
	}
	
	public int getPageCount()
	{
		return this.pages.length;
	}
}
