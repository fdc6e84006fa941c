/*
 * Scene that loads data for a RankWindow and blocks input while loading. The constructor registers
 * a RankDataHandler with the loader and sends code 127 with values[valueIndex]. While dataSession
 * is non-null, a LoadingAnimation is painted over the window and touches are ignored. Once closed
 * is set, the next paint drops the animation and input works again; hide releases the window and
 * unregisters the handler.
 */
package app.activity.reward;

import app.game2.GameMain;
import app.loading.LoadingAnimation;
import engine.GameCanvas;
import engine.Scene;
import platform.ui.graphics.Graphics;

public class SocialMenuScreen extends Scene
{
	private LoadingAnimation dataSession;
	RankWindow content;
	final byte[] values;
	int valueIndex;
	boolean closed;
	
	public SocialMenuScreen()
	{
		// values holds the bytes sent with request 127, and valueIndex picks one of them; for
		// example, index 2 sends 3.
		this.values = new byte[] {1, 2, 3, 4};
		this.content = new RankWindow(this, GameCanvas.screenWidth >> 1, GameCanvas.screenHeight >> 1, 3);
		this.dataSession = new LoadingAnimation();
		GameMain.loader.registerHandler(new RankDataHandler(this));
		this.requestData();
	}
	
	private void releaseIfClosed()
	{
		if (this.dataSession != null && this.closed)
		{
			this.dataSession = null;
		}
	}
	
	private void resetState()
	{
		this.closed = false;
		this.dataSession = new LoadingAnimation();
	}
	
	final void requestData()
	{
		// resetState runs first, so each request shows a fresh animation and blocks input until
		// closed is set again; a failed send sets closed at once.
		this.resetState();
		try
		{
			GameMain.loader.sendBytePair((byte) 127, this.values[this.valueIndex]);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			this.closed = true;
		}
	}
	
	final void refresh()
	{
		GameMain.removeScene(this);
	}
	
	@Override
	public void onDrag(final int x, final int y)
	{
		if (this.dataSession == null)
		{
			if (this.content.contains(x, y))
			{
				this.content.handlePress(x, y);
			}
		}
	}
	
	@Override
	public void paint(final Graphics g)
	{
		this.content.paint(g);
		if (this.dataSession != null)
		{
			this.dataSession.paint(g);
		}
		// The animation is dropped after painting, so the frame in which closed is noticed still
		// shows it.
		this.releaseIfClosed();
	}
	
	@Override
	public void onPress(final int x, final int y)
	{
		if (this.dataSession == null)
		{
			this.content.handleRelease(x, y);
		}
	}
	
	@Override
	public void onRelease(final int x, final int y)
	{
		if (this.dataSession == null)
		{
			this.content.handleDrag(x, y);
		}
	}
	
	@Override
	public void hide()
	{
		if (this.content != null)
		{
			this.content.releaseResources();
		}
		// On hide, the handler for 127 is unregistered after the window is released.
		GameMain.loader.unregisterHandler(String.valueOf(127));
	}
}
