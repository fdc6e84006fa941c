package app.screen;

import app.game2.GameMain;
import app.ui.shop.GameUtil;
import engine.Scene;

/**
 * A city's defence setup, opened from the city action bar. The client holds no layout or packets
 * for it yet, so it tells the player and closes again.
 */
public class DefendScene extends Scene {
	private final int cityId;

	public DefendScene(int cityId) {
		this.cityId = cityId;
	}

	/** Shown once: it leaves the stack again (it is on it only once show has run). */
	@Override
	public void update() {
		GameMain.removeScene(this);
		GameUtil.showMessage("\u5e03\u9632\u6682\u672a\u5f00\u653e", 0);
	}
}
