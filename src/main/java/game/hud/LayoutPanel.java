/*
 * Creates the GamePanel's ResultPanel and ItemBar, writes both into the owning panel's fields, and
 * stacks them with the result rows above and the item bar 10 pixels below.
 */
package game.hud;

import app.ui.layout.BaseView;
import platform.ui.graphics.Graphics;

class LayoutPanel extends BaseView
{
	final GamePanel panel;

	public LayoutPanel(GamePanel panel)
	{ 
		super();
		this.panel = panel;
		panel.resultPanel = new ResultPanel( 0, 0, TOP|LEFT );
		panel.itemBar = new ItemBar( 0, 0, TOP|LEFT );    
		// The width is fixed at 500, and the height passed is the sum of the two children's getY()
		// values.
		setBounds(anchorX, anchorY, 500,
				  panel.resultPanel.getY() + panel.itemBar.getY(), TOP | LEFT);
	}

	@Override
	public void paint(Graphics g)  
	{
		panel.resultPanel.setPosition(getX(),
				        getTop(),
				        TOP | LEFT
				        );
		
		panel.resultPanel.paint(g);
		 
		panel.itemBar.setPosition(getX(),
				        getTop() + panel.resultPanel.getY() + 10,
				        TOP | LEFT
				        ); 
		panel.itemBar.paint(g);
	}
	
	@Override
	public void onDestroy()
	{
		panel.resultPanel.releaseResources();
		panel.itemBar.releaseResources();
	} 
	
}
