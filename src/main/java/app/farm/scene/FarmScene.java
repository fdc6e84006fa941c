package app.farm.scene;

import app.entity.SceneController;
import app.game2.GameMain;
import app.ui.shop.GameUtil;
import engine.Scene;

/**
 * Training at a city, opened from the city action bar with the city and the field controller. The
 * client holds no layout or packets for it yet, so it tells the player and closes again.
 */
public class FarmScene extends Scene {
	private final int cityId;
	private final SceneController world;

	public FarmScene(int cityId, SceneController world) {
		this.cityId = cityId;
		this.world = world;
	}

	/** Shown once: it leaves the stack again (it is on it only once show has run). */
	@Override
	public void update() {
		GameMain.removeScene(this);
		GameUtil.showMessage("\u8bad\u7ec3\u6682\u672a\u5f00\u653e", 0);
	}
}
