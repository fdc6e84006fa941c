/*
 * A page entry holding a single ItemCell, sized to that cell and painting it centred on its own
 * draw point; reset() and drawBackground() do nothing.
 */
package game.hud.widget;

import app.base.gui.widget.PageItem;
import app.ui.cell.Cell;
import app.model.item.Item;
import platform.ui.graphics.Graphics;

public class ItemGroup extends PageItem
{
	private Cell cell;

	public ItemGroup( int x, int y, int align )
	{
		cell = new ItemCell();
		setBounds( x, y, cell.getSpan(), cell.getY(), align );
	} 
	
	@Override
	public void reset() 
	{
	}
	
	protected void drawBackground( Graphics g )
	{
	}
 
	/**
	 * The cast holds because the constructor stores an ItemCell in cell.
	 */
	public void addItem( Item p )
	{
		((ItemCell) cell).addItem( p);
	}
	
	
	@Override
	public void paint( Graphics g )
	{
		cell.setPosition( getDrawX(), getDrawY(), HCENTER | VCENTER );
		cell.paint( g );
	}

}
