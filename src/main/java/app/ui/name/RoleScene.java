/*
 * Hosts the naming card as a login-flow view that slides in from the right while pushing the
 * outgoing view left. setListener places the card past that view, locks input and registers
 * itself. In state 1, each update eases toward the centred target; arrival removes the outgoing
 * view and unlocks input. dispose switches updates to ticking the Countdown. Press and release
 * reach the card only while no slide is running.
 */
package app.ui.name;

import app.home.profile.RoleData;
import app.login.LoginView;
import app.menu.BackButton;
import app.menu.HelpButton;
import app.ui.role.RequestRoleListAction;
import app.ui.shop.TextUtil;
import engine.GameCanvas;
import game.ui.GameClient;
import game.zodiac.Countdown;
import platform.ui.graphics.Graphics;

public class RoleScene implements LoginView
{
	private GameClient host;
	private NameInputScreen panel;
	/**
	 * The outgoing view: shifted left by 80 each slide frame, and removed from the host on
	 * arrival.
	 */
	private LoginView nextScene;
	private boolean busy;
	private int width;
	private int posX;
	private int targetX;
	private int posY;
	private int baseY;
	/**
	 * 1 sliding in, 3 after dispose, 0 settled; update does nothing for other values.
	 */
	private byte state;
	private int slideSpeed = 80;
	private Countdown animator;

	public RoleScene(GameClient hosts, RoleData data)
	{
		// 面板在可用高度内垂直居中，顶部至少留出 88。
		int gap = GameCanvas.screenHeight - 88
				- (GameClient.hasTopBar ? 45 : 0) - 449;
		// Example: height 600 with top bar gives 600 - 88 - 45 - 449 = 18, startY 9, baseY 97; a
		// non-positive half-gap keeps the card at 88.
		int startY = gap / 2;
		if (startY > 0)
		{
			this.baseY = startY + 88;
			this.posY = this.baseY;
		}
		else
		{
			this.baseY = 88;
			this.posY = this.baseY;
		}
		this.host = hosts;
		// Rebuilds the top menu: the back button at x 638 runs RequestRoleListAction, and a help
		// button sits at 771.
		this.host.getMenu().clear();
		RequestRoleListAction act = new RequestRoleListAction(hosts);
		BackButton backBtn = new BackButton();
		backBtn.setListener(act);
		this.host.getMenu().addChild(backBtn, 638, 3);
		this.host.getMenu().addChild(new HelpButton(), 771, 3);
		this.host.getMenu().reset();
		this.panel = new NameInputScreen(0, 0, data, hosts);
		// Centred x, e.g. width 854 and span 400 give 227.
		this.targetX = (GameCanvas.screenWidth - this.panel.getSpan()) >> 1;
		this.posX = this.targetX;
		this.panel.setPosition(this.posX, this.posY);
		this.width = this.panel.getSpan();
		this.animator = new Countdown(hosts, this);
	}

	private void slideToTarget()
	{
		if (this.nextScene != null)
		{
			this.nextScene.setState(-this.slideSpeed);
		}
		// Arrival needs posX to equal targetX exactly, so the slide ends only once easeTowardsBy
		// returns it.
		this.posX = TextUtil.easeTowardsBy(this.targetX, this.posX, 2);
		this.panel.shiftBy(this.posX, this.posY);
		if (this.posX == this.targetX)
		{
			// Drops the outgoing view and clears state, busy and the global input lock together.
			this.host.removeView(this.nextScene);
			this.state = 0;
			this.busy = false;
			GameClient.setInputLocked(false);
		}
	}

	private void tickAnimator()
	{
		if (this.animator != null)
		{
			this.animator.tick();
		}
	}

	@Override
	public void update()
	{
		if (this.state == 1)
		{
			slideToTarget();
		}
		else if (this.state == 3)
		{
			tickAnimator();
		}
	}

	@Override
	public void setState(int dx)
	{
		// A newer view sliding in calls this with -80 per frame to push this card out.
		this.posX += dx;
		this.panel.shiftX(dx);
	}

	@Override
	public void setPosition(int x, int y)
	{
		// Serves as the press handler; ignored while a slide runs or after dispose.
		if (this.busy)
		{
			return;
		}
		if (this.panel.containsTouch(x, y))
		{
			this.panel.handlePress(x, y);
		}
	}

	@Override
	public void setListener(LoginView view)
	{
		this.nextScene = view;
		if (this.nextScene != null)
		{
			// Start x is the outgoing view's x + width + a third of the screen, e.g. 227 + 400 +
			// 284 = 911 at width 854.
			moveTo(this.nextScene.getState() + this.nextScene.getPosition() + GameCanvas.screenWidth / 3, this.baseY);
		}
		else
		{
			moveTo(GameCanvas.screenWidth, this.baseY);
		}
		this.state = 1;
		this.busy = true;
		GameClient.setInputLocked(true);
		this.host.addView(this);
		this.host.setActiveView(this);
	}

	@Override
	public void paint(Graphics g)
	{
		this.panel.paint(g);
	}

	@Override
	public int getState()
	{
		// A following view adds this x to getPosition's width to place itself.
		return this.posX;
	}

	@Override
	public void onTouchUp(int x, int y)
	{
		if (this.busy)
		{
			return;
		}
		if (this.panel.containsTouch(x, y))
		{
			this.panel.handleRelease(x, y);
		}
	}

	@Override
	public int getPosition()
	{
		return this.width;
	}

	@Override
	public void onTouchDown(int x, int y)
	{
	}

	@Override
	public void dispose()
	{
		// Blocks touches, loads the Countdown with the screen width, and makes update tick it.
		this.busy = true;
		this.animator.setRemaining(GameCanvas.screenWidth);
		this.state = 3;
	}

	public void moveTo(int x, int y)
	{
		this.posX = x;
		this.posY = y;
		this.panel.setPosition(this.posX, this.posY);
	}
}
