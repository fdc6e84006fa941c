package app.activity.reward;

import app.game2.GameMain;
import engine.Scene;
import platform.ui.graphics.Graphics;

/**
 * Top-up prompt shown when the player cannot pay: a message and a recharge button. Kind 1 is
 * gems, any other kind gold. A press outside the window closes it.
 */
public class InsufficientFundsDialog extends Scene {
	private TopupDialog window;

	public InsufficientFundsDialog(int kind) {
		String currency = kind == 1 ? "宝石" : "金币";
		this.window = new TopupDialog(this, "您的" + currency + "不足，充值就能获得" + currency + "哦！");
	}

	final void refresh() {
		GameMain.removeScene(this);
	}

	@Override
	public void onDrag(int x, int y) {
		if (this.window.containsTouch(x, y)) {
			this.window.handlePress(x, y);
		} else {
			refresh();
		}
	}

	@Override
	public void paint(Graphics g) {
		this.window.paint(g);
	}

	@Override
	public void onPress(int x, int y) {
		this.window.handleRelease(x, y);
	}

	@Override
	public void onRelease(int x, int y) {
		this.window.handleDrag(x, y);
	}

	@Override
	public void hide() {
		this.window.releaseResources();
	}
}
