/*
 * Full-screen login view that rebuilds the top menu, hosts an AccountRegistPage panel and slides
 * it in from the right over the previous view. setListener starts the slide in state 1. In that
 * state each update pushes the previous view left by slideSpeed and eases this panel toward the
 * horizontal centre, with game input locked until it arrives. dispose switches to state 3, where
 * update ticks a Countdown instead. Touches reach the panel only while no animation runs.
 */
package app.login.register;

import app.login.LoginView;
import app.menu.AccountButton;
import app.menu.BackButton;
import app.menu.HelpButton;
import app.ui.login2.LoginStart;
import app.ui.shop.TextUtil;
import engine.GameCanvas;
import game.ui.GameClient;
import game.zodiac.Countdown;
import platform.ui.graphics.Graphics;
import ysj.main.GameActivity;

public class LoginPage implements LoginView {
	private LoginView previous;
	private int startY;
	private int centerX;
	private int posX;
	private AccountRegistPage panel;
	private boolean animating;
	private byte state;
	private int slideSpeed = 80;
	private int contentHeight;
	private GameClient game;
	private Countdown transition;
	private int homeY;

	public LoginPage(GameClient game, AccountInfo account) {
		// Places the panel in the space below an 88-pixel band: screenHeight 720 with no top bar
		// gives (720-88-0-449)/2 = 91, plus 88 = 179; when no space remains, the panel sits at 88.
		int offsetY = GameClient.hasTopBar ? 45 : 0,
				remainSpace = (GameCanvas.screenHeight - 88 - offsetY - 449) / 2;
		if (remainSpace > 0) {
			remainSpace += 88;
			this.startY = this.homeY = remainSpace;
		} else {
			this.startY = this.homeY = 88;
		}

		this.game = game;

		game.getMenu().clear();

		BackButton backBtn = new BackButton();
		backBtn.setListener(new LoginStart(game));

		if (GameActivity.getInstance().getLoginMode() == 0) {
			game.getMenu().addChild(backBtn, 505, 3);
			game.getMenu().addChild(new AccountButton(), 638, 3);
			game.getMenu().addChild(new HelpButton(), 771, 3);
		} else {
			game.getMenu().addChild(backBtn, 638, 3);
			game.getMenu().addChild(new HelpButton(), 771, 3);
		}
		game.getMenu().reset();
		this.panel = new AccountRegistPage(0, 0, account, game);
		// Subtraction binds before the shift, so this is (screenWidth - span) / 2, e.g. (960 -
		// 500) >> 1 = 230.
		this.centerX = GameCanvas.screenWidth - this.panel.getSpan() >> 1;
		this.posX = this.centerX;
		this.panel.setPosition(this.posX, this.startY);
		// getPosition returns this value, and an incoming view adds it to getState to find where
		// to start its own slide.
		this.contentHeight = this.panel.getSpan();

		this.transition = new Countdown(game, this);
	}

	public void moveTo(int x, int y) {
		this.startY = y;
		this.posX = x;
		this.panel.setPosition(x, y);
	}

	private void animateStep() {
		if (this.previous != null) {
			// The negative delta moves the outgoing view 80 pixels left each frame through its
			// setState.
			this.previous.setState(-this.slideSpeed);
		}

		this.posX = TextUtil.easeTowardsBy(this.centerX, this.posX, 2);
		this.panel.setPosition(this.posX, this.startY);
		// The slide ends only when easing lands exactly on centerX; then the old view is removed
		// and input is unlocked.
		if (this.posX == this.centerX) {
			this.game.removeView(this.previous);
			this.state = 0;
			this.animating = false;
			GameClient.setInputLocked(false);
		}
	}

	private void runTransition() {
		if (this.transition != null) {
			this.transition.tick();
		}
	}

	@Override
	public void update() {
		if (this.state == 1) {
			this.animateStep();
		} else if (this.state == 3) {
			this.runTransition();
		}
	}

	@Override
	public void setState(int delta) {
		this.posX += delta;
		this.panel.scrollBy(delta);
	}

	@Override
	public void setPosition(int x, int y) {
		if (!this.animating && this.panel.containsTouch(x, y)) {
			this.panel.handlePress(x, y);
		}
	}

	@Override
	public void setListener(LoginView prev) {
		this.previous = prev;
		if (prev != null) {
			moveTo(prev.getState() + prev.getPosition() + (GameCanvas.screenWidth / 3), this.homeY);

		} else {
			moveTo(GameCanvas.screenWidth, this.homeY);
		}

		this.state = 1;
		this.animating = true;
		GameClient.setInputLocked(true);
		this.game.addView(this);
		this.game.setActiveView(this);
	}

	@Override
	public void paint(Graphics g) {
		this.panel.paint(g);
	}

	@Override
	public void onTouchDown(int x, int y) {
		// No touch-down behavior required.
	}

	@Override
	public int getState() {
		return this.posX;
	}

	@Override
	public void onTouchUp(int x, int y) {
		if (!this.animating && this.panel.containsTouch(x, y)) {
			this.panel.handleRelease(x, y);
		}
	}

	@Override
	public int getPosition() {
		return this.contentHeight;
	}

	@Override
	public void dispose() {
		this.animating = true;
		this.transition.setRemaining(GameCanvas.screenWidth);
		this.state = 3;
	}
}
