/*
 * Hosts the login panel as a view that slides in from the right while pushing the previous view
 * aside, and slides out through a countdown when disposed. In state 1 each update eases the panel
 * toward its centered home position, state 0 is idle, and state 3 ticks the exit countdown. During
 * sliding, input is locked both here and client-wide. Touches reach the panel only when input is
 * unlocked and they fall inside it.
 */
package app.ui.login;

import game.ui.GameClient;
import app.menu.AccountButton;
import app.menu.BackButton;
import app.menu.HelpButton;
import app.login.LoginView;
import app.login.register.AccountInfo;
import app.ui.role.EnterGameAction;
import app.ui.role.ReturnToMenuAction;
import app.ui.login2.LoginStart;
import game.zodiac.Countdown;
import engine.GameCanvas;
import platform.ui.graphics.Graphics;
import app.ui.shop.TextUtil;
import ysj.main.GameActivity;

public class LoginScreen implements LoginView
{
	private byte state;
	private LoginView parentScreen;
	private boolean inputLocked;
	private int slideSpeed;
	private int startY;
	private int posY;
	private GameClient game;
	private LoginPanel panel;
	private int homeX;
	private int offsetX;
	private int panelWidth;
	private Countdown transition;

	public LoginScreen(GameClient game, AccountInfo accountInfo, int loginStart)
	{
		this.slideSpeed = 80;

		int startY = GameClient.hasTopBar ? 45 : 0;
		// For example, a 720-pixel screen with no top bar gives (720 - 88 - 0 - 449) / 2 = 91 and
		// a top of 179. A zero or negative result falls back to 88.
		int height = (GameCanvas.screenHeight - 88 - startY - 449) / 2;
		if (height > 0)
		{
			startY = 88 + height;
			this.startY = startY;
			this.posY = startY;
		}
		else
		{
			this.startY = 88;
			this.posY = 88;
		}

		this.game = game;
		game.getMenu().clear();
		BackButton backBtn = new BackButton();
		if (loginStart == 0)
			backBtn.setListener(new LoginStart(game));
		else
			backBtn.setListener(new ReturnToMenuAction(this, game));
		// Login mode 0 adds a button running EnterGameAction between back and help; other modes
		// show only back and help.
		if (GameActivity.getInstance().getLoginMode() == 0)
		{
			game.getMenu().addChild(backBtn, 505, 3);
			AccountButton accountBtn = new AccountButton();
			accountBtn.setListener(new EnterGameAction(game));
			game.getMenu().addChild(accountBtn, 638, 3);
			game.getMenu().addChild(new HelpButton(), 771, 3);
		}
		else
		{
			game.getMenu().addChild(backBtn, 638, 3);
			game.getMenu().addChild(new HelpButton(), 771, 3);
		}
		game.getMenu().reset();

		this.panel = new LoginPanel(0, 0, accountInfo, game);
		// Subtraction binds tighter than the shift, so this is (screenWidth - span) / 2, the
		// centered x.
		this.homeX = (GameCanvas.screenWidth - this.panel.getSpan() >> 1);
		this.offsetX = this.homeX;
		this.panel.setOffset(this.offsetX, this.posY);
		this.panelWidth = this.panel.getSpan();
		this.transition = new Countdown(game, this);
	}

	private void slideToHome()
	{
		if (parentScreen != null)
		{
			// Each step pushes the previous view 80 pixels left through its setState, which shifts
			// the view rather than setting a state.
			parentScreen.setState(-slideSpeed);
		}
		offsetX = TextUtil.easeTowardsBy(homeX, offsetX, 2);
		this.panel.setOffset(offsetX, posY);
		if (offsetX == homeX)
		{
			this.game.removeView(this.parentScreen);
			this.state = 0;
			this.inputLocked = false;
			GameClient.setInputLocked(false);
		}
	}

	private void updateTransition()
	{
		if (this.transition != null)
		{
			this.transition.tick();
		}
	}

	@Override
	public void update()
	{
		if (this.state == 1)
		{
			slideToHome();
		}
		else if (this.state == 3)
		{
			updateTransition();
		}
	}

	@Override
	public void setState(int state)
	{
		// The argument is a horizontal shift added to the current offset, not a state code. A
		// newer screen's slideToHome calls it to push this one aside.
		this.offsetX += state;
		this.panel.scrollBy(state);
	}

	@Override
	public void setPosition(int x, int y)
	{
		if ((!this.inputLocked) && (this.panel.containsTouch(x, y)))
			this.panel.handlePress(x, y);
	}

	@Override
	public void setListener(LoginView parent)
	{
		this.parentScreen = parent;
		if (parent != null)
		{
			// Starts one third of a screen to the right of the previous view's right edge, taken
			// as its offset plus its width. With no previous view, it starts just off the right
			// side of the screen.
			moveTo(this.parentScreen.getState() + this.parentScreen.getPosition() + GameCanvas.screenWidth / 3, this.startY);
		}
		else
		{
			moveTo(GameCanvas.screenWidth, this.startY);
		}
		this.state = 1;
		this.inputLocked = true;
		GameClient.setInputLocked(true);
		this.game.addView(this);
		this.game.setActiveView(this);
	}

	@Override
	public void paint(Graphics g)
	{
		this.panel.paint(g);
	}

	@Override
	public int getState()
	{
		// Returns the x offset; getPosition returns the width, and a following screen adds the two
		// to place itself.
		return this.offsetX;
	}

	@Override
	public void onTouchUp(int x, int y)
	{
		if ((!this.inputLocked) && (this.panel.containsTouch(x, y)))
			this.panel.handleRelease(x, y);
	}

	@Override
	public int getPosition()
	{
		return this.panelWidth;
	}

	@Override
	public void onTouchDown(int x, int y)
	{
	}

	@Override
	public void dispose()
	{
		this.inputLocked = true;
		// The countdown starts from the screen width and drives the exit in state 3. Input stays
		// locked from this point on.
		this.transition.setRemaining(GameCanvas.screenWidth);
		this.state = 3;
	}

	public void moveTo(int x, int y)
	{
		this.offsetX = x;
		this.posY = y;
		this.panel.setOffset(this.offsetX, this.posY);
	}
}
