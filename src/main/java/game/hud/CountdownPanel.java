/*
 * Shows a thirty-second countdown strip. Each tick() lowers the seconds and refreshes the label,
 * and reaching zero marks the panel finished. Once finished, paint() draws a completion image in
 * place of the time, second and count widgets. From then on paint() itself advances tickCount, so
 * isFailed() turns true only after enough frames have been painted.
 */
package game.hud;

import app.ui.digits.HexText;
import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class CountdownPanel extends BaseView
{

	private boolean failed;
	private boolean finished;
	private Image doneImage;
	private ImageWidget secImage;
	private ImageWidget stripImage;
	private ImageWidget timeImage;
	private HexText countLabel;
	/**
	 * Starts at 30 and is kept as a byte; tick() never takes it below 0.
	 */
	private byte seconds = 30; 
	private byte tickCount;
	
	
	public CountdownPanel()
	{
		doneImage=loadBitmap( "r_wancheng.png", 12); 
		stripImage = new ImageWidget( loadBitmap( "strip7.png", 12) );
		secImage = new ImageWidget( loadBitmap( "sec.png", 12) );
		timeImage = new ImageWidget( loadBitmap( "time.png", 12) );
		countLabel = new HexText( String.valueOf( seconds ) );
		// Sized from the strip image, using its getSpan() as the width and its getY() as the
		// height.
		setBounds(0, 0, stripImage.getSpan(), stripImage.getY(), TOP | LEFT);
	}
	
	@Override
	public void paint( Graphics g )
	{
		stripImage.setPosition(getLeft(), getTop(), TOP | RIGHT);
		stripImage.paint(g);
		
		if( finished )
		{
			seconds = 0;
			// Counts painted frames after finishing: tickCount goes to 1, 2 and 3 on the first
			// three paints, and the fourth paint sets failed.
			if (tickCount < 3) 
			{
				tickCount++;
			}
			else
			{
				failed = true;
			}
			g.drawImage( doneImage, stripImage.getLeft() - 15,
					stripImage.getDrawY(),VCENTER | RIGHT);
		}
		else
		{
			timeImage.setPosition( stripImage.getX() + 100,
					     stripImage.getDrawY(),
					     VCENTER |  LEFT);
			timeImage.paint(g);
			
			secImage.setPosition(stripImage.getLeft() - 55,
					  stripImage.getDrawY(),
					  VCENTER | RIGHT);
			secImage.paint(g);
			
			countLabel.setPosition( secImage.getX() - 10,
					         stripImage.getDrawY() - 2,
					         VCENTER | RIGHT  );
			countLabel.paint(g);
		}
	}

	public void setFinished( boolean finished )
	{
		this.finished = finished;
	}
	 
	public void tick()  
	{ 
		if( seconds > 0 )
		{
			seconds--; 
		} 
		countLabel.setText( String.valueOf( seconds ) );
		
      
		if( seconds <= 0 )
		{
			finished = true;
		} 
	}
 
	public int getSeconds()
	{
		return seconds;
	}
	
	public boolean isFinished()
	{
		return finished;
	}

	public boolean isFailed()
	{
		return failed;
	}
	
}
