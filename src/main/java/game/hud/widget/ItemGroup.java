package game.hud.widget;

import battle.menu.swipe.Group;
import game.data.items.Item;
import platform.ui.graphics.Graphics;

/**
 * Group holding exactly one ItemCell and sized to it.
 */
public class ItemGroup extends Group
{
	public ItemGroup( int x, int y, int align )
	{
		cell = new ItemCell();
		setBounds( x, y, cell.getSpan(), cell.getY(), align );
	} 
	
	/**
	 * Left empty, so the group keeps no extra state to reset.
	 */
	@Override
	public void reset() 
	{
	}
	
	/**
	 * Left empty, so only the cell is drawn.
	 */
	@Override
	protected void drawBackground( Graphics g )
	{
	}
 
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
