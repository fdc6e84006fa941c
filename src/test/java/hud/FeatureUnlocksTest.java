package hud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.activity.reward.JobManagerPanel;
import app.entity.Troop;
import app.feature.FeatureUnlocks;
import app.feature.popup.FeaturePopup;
import app.game3.GameScreen;
import engine.Scene;
import engine.SceneManager;
import testing.GameBoot;
import ysj.main.GameActivity;

/** Job 4: the unlock popup on a level-up, its open action, and the unlock test other screens use. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h640dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeatureUnlocksTest {
	@Test
	public void levelUpShowsTheUnlockAndOpensTheFeature() throws Exception {
		Game game = new Game().login("Aria");
		// restrict.dat as the update client stores it among the app's files (the stand-in sends it).
		try (OutputStream out = GameActivity.context.openFileOutput("restrict.dat", 0)) {
			out.write("[每日登录奖励]\r\n每天登录都可以领取一次奖励。\r\n[好友]\r\n可以添加好友，与好友聊天。\r\n".getBytes("UTF-8"));
		}
		Scene field = GameBoot.top();
		FeatureUnlocks.showUnlock(3);
		game.frames(2);
		assertTrue(GameBoot.top() instanceof FeaturePopup);
		assertTrue(game.texts.toString(), game.shows("成功到达3级"));
		assertTrue(game.shows("【每日登录奖励】"));
		assertTrue(game.shows("每天登录都可以领取一次奖励。"));
		assertFalse(game.shows("与好友聊天"));
		// "open" closes the popup and opens the daily reward.
		game.tap(OPEN_X, BUTTON_Y);
		assertTrue(GameBoot.top() instanceof JobManagerPanel);

		// Level 7 (specialities) has no open action: "close" alone, back to the field.
		SceneManager.resetStack(field);
		FeatureUnlocks.showUnlock(7);
		game.frames(2);
		game.tap(OPEN_X, BUTTON_Y);
		assertTrue(GameBoot.top() instanceof FeaturePopup);
		game.tap(CLOSE_X, BUTTON_Y);
		assertEquals(field, GameBoot.top());
		// Levels that unlock nothing open nothing.
		FeatureUnlocks.showUnlock(11);
		assertEquals(field, GameBoot.top());
	}

	@Test
	public void unlockTestFollowsTheRoleLevel() throws Exception {
		new Game();
		GameScreen.world = null;
		assertFalse(FeatureUnlocks.isLevelReached(0));
		GameScreen.world = new Troop(1, 1, (byte) 0, 1);
		GameScreen.world.level = 9;
		assertTrue(FeatureUnlocks.isLevelReached(7));
		assertFalse(FeatureUnlocks.isLevelReached(8));
		assertEquals("人物等级达到10级时开启该功能！", FeatureUnlocks.getUnlockHint(8));
	}

	/** The popup's buttons, right in its top band: "open" left of "close". */
	static final int OPEN_X = 605, CLOSE_X = 722, BUTTON_Y = 170;
}
