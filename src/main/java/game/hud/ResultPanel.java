/*
 * Shows three count-up rows under a settlement background; setExpValue, setCoinValue and
 * setReputationValue target rows 0, 1 and 2 in that order. paint() lays the rows out top to
 * bottom, each starting at the previous row's bottom. isComplete() reports whether every row has
 * reached its target.
 */
package game.hud;

import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import platform.ui.graphics.Graphics;

public class ResultPanel extends BaseView
{
	private ImageWidget background;
	private ResultRow[] rows;
	
	public ResultPanel( int x, int y, int align )
	{
		background = new ImageWidget( loadBitmap( "r_jiesuan.png", 12) );
		
		rows = new ResultRow[3];
		
		rows[0] = new ResultRow(this, "r_exp.png");  
		rows[1] = new ResultRow(this, "r_jinbi.png");  
		rows[2] = new ResultRow(this, "r_shengwang.png");  
		 
		// The height adds the background's getY(), a 10-pixel gap and the three rows' getY()
		// values.
		int h = background.getY() + 10 + rows[0].getY() 
		            + rows[1].getY() + rows[2].getY();
		
		setBounds(x, y, rows[0].getSpan(), h, align);
	} 

	public void setExpValue( int expGain )
	{
		rows[0].setTarget(expGain);  
	}
	
	@Override
	public void paint( Graphics g )
	{
		background.setPosition( getX(), getTop(), TOP|LEFT);
		
		rows[0].setPosition( getX(),background.getBottom() + 10, TOP|LEFT);
		rows[1].setPosition( getX(),rows[0].getBottom(), TOP|LEFT );
		rows[2].setPosition( getX(),rows[1].getBottom(), TOP|LEFT );
		
		background.paint( g);
		 
		rows[0].paint(g);
		rows[1].paint(g);
		rows[2].paint(g);
		
	}
	
	public void setRevealed( boolean revealed )
	{
		for( int i = 0 ; i < rows.length ; i++ )
		{
			rows[i].reveal(revealed);
		}
	}

	public void setCoinValue( int gold )
	{
		rows[1].setTarget(gold);
	}

	public void setReputationValue( int reputationGain )
	{
		rows[2].setTarget(reputationGain);
	}
	
	public boolean isComplete()
	{
		// Returns false at the first row still counting, and true once all three rows show their
		// targets.
		for( int i = 0 ; i < rows.length ; i++ )
		{
			if( !rows[i].isDone() )
			{
				return false;
			}
		}
		return true;
	} 
}
