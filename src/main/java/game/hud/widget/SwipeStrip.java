/*
 * Groups added items into pages of up to five and shows one page at a time in a clipped box,
 * switching pages with horizontal swipes. A drag of more than 8 pixels sets state codes on the
 * current page and a neighbouring page, opens both and queues the neighbour in pending. advance(),
 * called on each frame, settles the current page and switches to the pending one once the current
 * state is back at -1. Touch input is ignored until isReady(), which needs a page to exist.
 */
package game.hud.widget;

import app.ui.layout.BaseView;
import app.base.gui.widget.ListPage;
import app.base.gui.widget.PageItem;
import engine.GameCanvas;
import platform.ui.graphics.Graphics;

import java.util.Vector;

public class SwipeStrip extends BaseView 
{
	private ListPage current;
	private byte maxItems = 5;
	private Vector items = new Vector();
	private Vector pending = new Vector();
	private int pressX;
	private int pressY;
	private boolean moved;
	private short itemWidth;

	public SwipeStrip(int itemWidth, int x, int y, int align) 
	{
		this.itemWidth = (short) itemWidth;
		anchorY =  y;
		anchorX = x; 
		// With five items per page and an itemWidth of 100, this gives 4*100+95 = 495.
		this.width = (maxItems - 1) * itemWidth + 95;
		this.height = 119;
		setBounds(anchorX, anchorY, width, height, align);
	} 
	
	@Override
	public void handlePress( int x, int y )
	{
		if( isReady() )
		{
			this.pressX = x;
			this.pressY = y;
			this.moved = false;
			current.handlePress( x, y );
		}
	}

	public void addItem(PageItem g) 
	{
		// The first page becomes current; later pages are reached only by swiping.
		if(items.isEmpty()) 
		{
			ListPage r = new ListPage(itemWidth, getDrawY());
			r.addItem(g);
			items.addElement(r);
			current = r;
		} 
		else if(((ListPage) items.lastElement()).getCount() < maxItems) 
		{
			((ListPage) items.lastElement()).addItem(g);
			// A page that reaches five items is closed at once, and a sixth item starts a new
			// page. Seven items give pages of five and two, and the caller closes the second with
			// finishLast().
			if(((ListPage) items.lastElement()).getCount() == maxItems)
			{
				finishLast();
			} 
		} 
		else 
		{
			ListPage r = new ListPage(itemWidth, getDrawY());
			r.addItem(g);
			items.addElement(r);
		}
	}

	@Override
	public void paint(Graphics g) 
	{ 
		// The clip keeps sliding pages inside the strip, and the full-screen clip is restored
		// afterwards.
		g.setClip(getX(), getTop(), getSpan(), getY());
		
		if( current != null ) 
		{
			current.setPosition(getX(), getDrawY(), VCENTER | LEFT);
			current.setEdge(getX()        , 1);
			current.setEdge(getX() + current.getSpan(), 2);
			current.paint(g);
		}
		
		g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
		  
	} 
	
	@Override
	public void handleRelease( int x, int y )
	{ 
		if( isReady() )
		{
			// After a swipe the page is only reset; a release without movement is passed on as a
			// tap.
			if( moved )
			{
				current.reset();
			}
			else
			{
				current.handleRelease(x, y);
			}
		} 
	}

	public void finishLast() 
	{
		ListPage row = (ListPage) items.lastElement();
		row.close();
		row.setState(1);
		row.setEdge(getX(), 1);
		row.setEdge(getX() + row.getSpan(), 2);
		row.setPosition(getX(), getDrawY(), VCENTER | LEFT);
	}

	@Override
	public void handleDrag( int x, int y )
	{
		if( isReady() )
		{
			if( !moved )
			{
				// Only the first move of more than 8 pixels after a press counts; later drags are
				// ignored until the next press clears moved.
				if( Math.abs( x - pressX ) > 8 )
				{
					moved = true;
					if( x < pressX )
					{
						int i = items.indexOf( current );
						if( i == items.size() - 1 )
						{
							// The last page has no next page, so a leftward swipe there does
							// nothing; the first page likewise ignores a rightward swipe.
							return;
						}
						else
						{
							current.setState( 0 );
							current.open();
							pending.removeAllElements();
							ListPage r = ( ListPage ) items.elementAt( i + 1 );
							r.setState( 1 );
							r.open();
							pending.addElement( r );
						}
					}
					else if( x > pressX )
					{
						int i = items.indexOf( current );
						if( i == 0 )
						{
							return;
						}
						else
						{
							current.setState( 3 );
							current.open();
							pending.removeAllElements();
							ListPage r = ( ListPage ) items.elementAt( i - 1 );
							r.setState( 2 );
							r.open();
							pending.addElement( r );
						}
					}
				}
				if( pressY >= current.getTop() )
				{
					current.getBottom();
				}
			}
		}
	}

	public void advance()   
	{
		if( current != null )
		{
			current.settle();
			// Switching waits until settle() brings the current page back to state -1, so one
			// transition finishes before the next begins.
			if( current.getState() == -1 )
			{
				if( !pending.isEmpty() )
				{
					current = ( ListPage ) pending.firstElement();
					pending.removeAllElements();
				}
			} 
		}
	}

	public boolean isReady()
	{ 
		// Dereferences current, so at least one item must have been added before any input
		// arrives.
		return current.getState() == -1;
	} 

	@Override
	public void onDestroy() 
	{
		for(int i = 0; i < items.size(); i++) 
		{ 
			((ListPage) items.elementAt(i)).onDestroy();
		}
		items.removeAllElements();
	} 
	
	
	
}
