/*
 * One result line made of a bar image, an icon and a number that counts up toward a target by one
 * per paint. reveal(true) jumps straight to the target, and isDone() compares the shown value with
 * it.
 */
package game.hud;

import app.ui.digits.SymbolDigitText;
import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

class ResultRow extends BaseView
{ 
	final ResultPanel owner;
	
	private Image icon;
	
	private ImageWidget barImage;
	private SymbolDigitText numberLabel;
	
	private int target;
	private int displayed;
	
	public ResultRow(ResultPanel owner, String iconPath)
	{
		super();
		this.owner = owner;
		this.icon =loadBitmap( iconPath, 12);
		this.barImage = new ImageWidget( loadBitmap( "r_midline.png", 12) );
		this.numberLabel = new SymbolDigitText( String.valueOf( 0 ) );
		 
		setBounds(0, 0, barImage.getSpan(),40, TOP | LEFT);
	}
	
	
	public void setTarget(int value)  
	{
		// Negative values are clamped to 0, so the count-up never has to go downward from its
		// start at 0.
		this.target = value < 0 ? 0 : value;
	}

	@Override
	public void paint(Graphics g) 
	{
		barImage.setPosition(owner.getX(),
		                            getBottom(),
		                            BOTTOM | LEFT);
	    barImage.paint(g); 
		 
		 
		g.drawImage(icon, (owner.getX() + 50), (getBottom() - 7), 
				BOTTOM | LEFT);
		

		
		numberLabel.setPosition( getX() + 255, getBottom() - 7 , 
				                              BOTTOM | RIGHT);
		numberLabel.paint(g);
		 
		
		// The count moves one step per frame, so a target of 50 takes 50 paints. displayed never
		// decreases, so a target set below it keeps isDone() false until reveal(true).
		if(displayed < target)
		{ 
			displayed ++;
			numberLabel.setText(String.valueOf(displayed));
		}  
	}

	public void reveal(boolean revealed) 
	{ 
		if(revealed)
		{
			displayed = target;
			numberLabel.setText(String.valueOf(displayed));
		} 
	}

	public boolean isDone()  
	{   
		return displayed == target;
	}
}
