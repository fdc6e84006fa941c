/*
 * Assembles the end-of-round screen. A scroll panel holds a win image on top, a LayoutPanel footer
 * with the result rows and item bar, and a countdown at its side. The setters and queries hand off
 * to the ResultPanel, ItemBar and CountdownPanel, and the outer game calls tick() to run the
 * countdown. Every paint centres the panel on screen and then advances the item strip's page
 * animation.
 */
package game.hud;

import app.shop.select.ScrollPanel;
import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import app.ui.shop.GameUtil;
import app.ui.shop.ImageCache;
import app.ui.shop.StyledText;
import engine.GameCanvas;
import app.model.item.Item;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

import java.util.Vector;

public class GamePanel extends BaseView
{
	ResultPanel resultPanel;
	ItemBar itemBar;
	private LayoutPanel layoutPanel;
	private ScrollPanel root;
	private ImageWidget winIcon;
	private CountdownPanel countdownPanel;
	private Image dragonIcon;
	
	public GamePanel()
	{ 
		root = new ScrollPanel( ImageCache.acquireImage("rect13.png",(byte) 5), 500);
		winIcon = new ImageWidget( loadBitmap( "r_shengli.png", 12) );
		root.setTopWidget(winIcon);
		// Must come before the setters below, because the LayoutPanel constructor assigns
		// resultPanel and itemBar, and both stay null until then.
		layoutPanel = new LayoutPanel(this);
		root.setFooterWidget(layoutPanel);
		countdownPanel = new CountdownPanel();
		root.setSideWidget(countdownPanel);
		setExpValue( 0 );
		setReputationValue( 0 );
		setCoinValue( 0 ); 
		dragonIcon=loadBitmap("dragon.png", 18);
	}
	
	public void setExpValue( int dx )
	{
		resultPanel.setExpValue( dx);
	}

	@Override
	public void handlePress( int x, int y )
	{
	}
	  
	public void showBonusTime(long bonusTime)
	{
		if( bonusTime > 0 )
		{
			// Integer division truncates to whole minutes, so 125000 ms gives 2; nothing is shown
			// for zero or negative time.
			int minutes = (int) ((bonusTime/1000/60));
			StyledText countdown = new StyledText
			(GameUtil.FONT_18, "额外经验剩余时间："  + minutes + "分钟");
			countdown.setBaseColor(0xffffff);
			root.setTrailWidget(countdown);    
		} 
	} 

	
	public void addItems( Vector itemList )
	{ 
		// Null or empty input returns before commit(), which needs a page to exist in the strip.
		if( itemList == null || itemList.isEmpty() )
		{
			return;
		} 
		for( int i = 0; i < itemList.size(); i++ )
		{
			Item p = (Item) itemList.elementAt( i );
			// Each item is refreshed before it is handed to the item bar, which wraps it in its
			// own group.
			p.refresh();
			itemBar.addItem( p );
		} 
		itemBar.commit();
	}

	@Override
	public void paint( Graphics g )
	{
		// Halving the screen size by shifting puts the panel's centre at the screen centre.
		root.setPosition(GameCanvas.screenWidth  >> 1,
		                          GameCanvas.screenHeight >> 1 ,
		                          HCENTER | VCENTER ); 
		root.paint(g);
		
		g.drawImage(dragonIcon, root.getLeft(), root.getTop()-20, 
		            TOP | RIGHT);
		
		// Runs on every frame, so the strip's page transitions advance once per paint.
		resetItems();
	}

	public void setFinished( boolean finished )
	{
		countdownPanel.setFinished(finished);
	}

	public void setCoinValue( int gold )
	{
		resultPanel.setCoinValue( gold);
	}

	@Override
	public void handleRelease( int x, int y )
	{
	}

	public void revealResult( boolean revealed )
	{
		// When revealed, every result row jumps to its target, which ends the count-up.
		resultPanel.setRevealed(revealed);
		
	}

	public void setReputationValue( int reputationGain )
	{
		resultPanel.setReputationValue( reputationGain );
	}
	
	public void tick()
	{
		countdownPanel.tick();
	}
	
	@Override
	public void handleDrag( int x, int y )
	{ 
	} 
	
	public int getSeconds()
	{
		return countdownPanel.getSeconds();
	}

	public boolean isFinished()
	{
		return countdownPanel.isFinished();
	}

	public boolean isFailed()
	{
		return countdownPanel.isFailed();
	}

	public boolean isResultComplete()
	{
		return resultPanel.isComplete();
	}

	@Override
	public void onDestroy()
	{
		root.releaseResources();
	} 
	
	public void resetItems()
	{
		itemBar.reset();
	}
	
}
