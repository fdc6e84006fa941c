/*
 * Draws the item-reward background with a swipeable strip of items inside it and passes press,
 * drag and release on to the strip. Each added item gets its own ItemGroup. commit() closes the
 * last page, and reset() advances the strip's page animation by one step.
 */
package game.hud;

import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import app.model.item.Item;
import game.hud.widget.ItemGroup;
import game.hud.widget.SwipeStrip;
import platform.ui.graphics.Graphics;

public class ItemBar extends BaseView
{
	private ImageWidget background;
	private SwipeStrip strip;
	
	public ItemBar(int x,int y,int align)
	{
		background = new ImageWidget( loadBitmap( "r_daoju.png", 12) );
		// The strip starts 50 pixels right of x and 10 below the background's getY(); paint()
		// reapplies the same offsets on every frame.
		strip = new SwipeStrip(100, x+50,background.getY()+y+10, TOP|LEFT); 
		setBounds(x , y , 600, 150, align) ;
	}

	@Override
	public void handlePress( int x, int y )
	{
		strip.handlePress( x, y );
	}
	public void addItem( Item prop )
	{
		ItemGroup ig = new ItemGroup( getLeft(), getDrawY(), VCENTER|LEFT );
		ig.addItem( prop );
		strip.addItem( ig );   
	}

	@Override
	public void paint( Graphics g )
	{
		background.setPosition(getX() ,
                               getTop(),
                               TOP | LEFT );
		background.paint(g); 
		
		strip.setPosition(getX() + 50,
                          getTop() + background.getY() + 10,
                          TOP | LEFT);
		
		strip.paint(g);
	}

	@Override
	public void handleRelease( int x, int y )
	{
		strip.handleRelease( x, y );
	}

	/**
	 * 
	 * 重置
	 */
	public void reset()
	{
		strip.advance(); 
	}
	
	@Override
	public void handleDrag( int x, int y )
	{
		strip.handleDrag( x, y );  
	}
	
	public void commit()
	{
		strip.finishLast();
	}
}
