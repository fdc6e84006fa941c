/*
 * Hosts a RegisterPanel and manages its slide-in and exit, using the same layout and animation
 * rules as LoginPage but moving the panel through setOffset. The constructor replaces the top
 * menu, centres the panel horizontally and places it vertically. setListener then positions the
 * panel to the right of the previous view and enters state 1. During state 1, update slides both
 * views and input stays locked. dispose enters state 3, so update drives the Countdown.
 */
package app.ui.register;

import app.login.LoginView;
import app.login.register.AccountInfo;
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

// MODIFY PASSWORD PAGE
public class RegisterPage implements LoginView {
	private LoginView previous;
	private int startY;
	private int centerX;
	private int posX;
	private RegisterPanel panel;
	private boolean animating;
	private byte state;
	private int slideSpeed = 80;
	private int contentHeight;
	private GameClient game;
	private Countdown transition;
	private int homeY;

	public RegisterPage(GameClient game, AccountInfo account) {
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

		// Login mode 0 adds an extra AccountButton, which moves the back button left to x 505;
		// other modes show only the back and help buttons.
		if (GameActivity.getInstance().getLoginMode() == 0) {
			game.getMenu().addChild(backBtn, 505, 3);
			game.getMenu().addChild(new AccountButton(), 638, 3);
			game.getMenu().addChild(new HelpButton(), 771, 3);
		} else {
			game.getMenu().addChild(backBtn, 638, 3);
			game.getMenu().addChild(new HelpButton(), 771, 3);
		}
		game.getMenu().reset();
		this.panel = new RegisterPanel(0, 0, account, game);
		this.centerX = GameCanvas.screenWidth - this.panel.getSpan() >> 1;
		this.posX = this.centerX;
		this.panel.setOffset(this.posX, this.startY);
		this.contentHeight = this.panel.getSpan();

		this.transition = new Countdown(game, this);
	}

	public void moveTo(int x, int y) {
		this.startY = y;
		this.posX = x;
		this.panel.setOffset(x, y);
	}

	private void animateStep() {
		if (this.previous != null) {
			this.previous.setState(-this.slideSpeed);
		}

		this.posX = TextUtil.easeTowardsBy(this.centerX, this.posX, 2);
		this.panel.setOffset(this.posX, this.startY);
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

	/**
	 * Called by the view that replaces this one; it moves the stored x and the panel together by
	 * delta, so getState stays in step with what is drawn.
	 */
	@Override
	public void setState(int delta) {
		this.posX += delta;
		this.panel.scrollBy(delta);
	}

	@Override
	public void setPosition(int x, int y) {
		// Presses are dropped while animating is true, which covers both the slide-in and the exit
		// set up by dispose.
		if (!this.animating && this.panel.containsTouch(x, y)) {
			this.panel.handlePress(x, y);
		}
	}

	@Override
	public void setListener(LoginView prev) {
		this.previous = prev;
		if (prev != null) {
			// The start x is the previous view's x plus its span plus a third of the screen, e.g.
			// 230 + 500 + 320 = 1050 on a 960-wide screen; with no previous view, the panel starts
			// just off the right edge.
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
