/*
 * A cell that holds one item slot: it takes the slot's size, draws the slot centred on its own
 * draw point and releases it on destroy.
 */
package game.hud.widget;

import app.ui.itemslot.ItemSlot;
import app.ui.cell.Cell;
import app.model.item.Item;
import platform.ui.graphics.Graphics;

public class ItemCell extends Cell
{ 
	private ItemSlot drawer = new ItemSlot();

	public ItemCell()
	{
		setBounds( anchorX, anchorY, drawer.getSpan(), drawer.getY(), align );
	}

	public void addItem( Item item )
	{
		drawer.setItem( item );
	} 

	@Override
	public void paint( Graphics g )
	{
		drawer.setPosition( getDrawX(), getDrawY(), HCENTER | VCENTER );
		drawer.paint( g );		
	} 

	@Override
	protected void onDestroy()
	{
		drawer.releaseResources();
	} 
}
