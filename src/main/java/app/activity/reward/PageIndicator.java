/*
 * Row of one dot per help page, with one dot selected at a time. The constructor adds a dot for
 * each page the pager reports and selects the first dot; HelpPageView calls selectDot whenever the
 * page changes.
 */
package app.activity.reward;

import app.ui.layout.BaseView;
import app.ui.widget.Indicator;
import platform.ui.graphics.Graphics;
import java.util.Vector;

class PageIndicator extends BaseView
{
	final HelpPanel owner;
	private final byte dotSize;
	private final byte dotGap;
	private Vector dots;
	private Indicator currentDot;
	
	public PageIndicator(final HelpPanel owner)
	{
		this.dotSize = 12;
		this.dotGap = 8;
		this.owner = owner;
		this.setBounds(this.anchorX, this.anchorY, this.width, 40, this.align);
		this.dots = new Vector();
		for (int i = 0; i < owner.pageView.getPageCount(); ++i)
		{
			this.addDot();
		}
		this.selectDot(0);
	}
	
	public void selectDot(final int index)
	{
		if (this.currentDot != null)
		{
			this.currentDot.setSelected(false);
		}
		(this.currentDot = (Indicator) this.dots.elementAt(index)).setSelected(true);
	}
	
	@Override
	public void paint(final Graphics g)
	{
		for (int size = this.dots.size(), i = 0; i < size; ++i)
		{
			final Indicator dot = (Indicator) this.dots.elementAt(i);
			// Dots are placed 20 pixels apart, starting from getX().
			dot.setPosition(this.getX() + i * 20, this.getDrawY(), 6);
			dot.paint(g);
		}
	}
	
	public void addDot()
	{
		final Indicator dot = new Indicator(12, 12);
		// Width grows by each dot's span, plus an 8-pixel gap before every dot after the first;
		// for example, two dots with a span of 12 give 12 + 8 + 12 = 32.
		this.width += dot.getSpan();
		if (!this.dots.isEmpty())
		{
			this.width += 8;
		}
		this.dots.add(dot);
	}
}
