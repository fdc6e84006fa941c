package social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.bank.ui.BankScreen;
import app.screen.trade.blacklist.BlacklistPanel;
import app.duel.DuelScreen;
import app.entity.SceneController;
import app.entity.Troop;
import testing.GameBoot;

/** The action menu over a tapped NPC, as SceneController.showFloatingText opens it with the flags the server sent. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Rig.SCREEN)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TargetMenuTest {
	private Rig rig;
	private Troop banker;
	private SceneController view;

	@Before
	public void start() throws Exception {
		rig = new Rig();
		banker = new Troop(2, 3, (byte) 5, 1);
		banker.id = 3001;
		banker.screenX = 480;
		banker.screenY = 400;
		view = rig.view;
	}

	@After
	public void stop() throws Exception {
		rig.close();
	}

	/** Each flag bit is a button; tapping the bank button opens the bank at that NPC. */
	@Test
	public void buttonsPerFlag() throws Exception {
		DuelScreen menu = rig.open(new DuelScreen(view, banker, 1 << 3 | 1 << 6 | 1 << 10, 480, 380, 33));
		rig.frames(5);
		assertEquals("shop and bank; bit 10 gives none", 2, menu.actions.size());
		rig.where("d_icon_shangdian.png", 35);
		rig.tap("d_icon_yinhang.png", 35);
		rig.until("the bank", () -> GameBoot.top() instanceof BankScreen);
	}

	/** A lone action runs by itself: the bank opens without a menu. */
	@Test
	public void loneActionRuns() throws Exception {
		rig.open(new DuelScreen(view, banker, 1 << 6, 480, 380, 33));
		rig.until("the bank", () -> GameBoot.top() instanceof BankScreen);
	}

	/** The black market button opens the trade tab bar; its exit tab closes it. */
	@Test
	public void blackMarket() throws Exception {
		rig.open(new DuelScreen(view, banker, 1 << 5 | 1 << 6, 480, 380, 33));
		rig.tap("d_icon_heishi.png", 35);
		rig.until("the trade tabs", () -> GameBoot.top() instanceof BlacklistPanel && rig.shows("function_icon_auction.png", 5));
		rig.tap("function_icon_exit.png", 5);
		rig.until("closed", () -> !(GameBoot.top() instanceof BlacklistPanel));
	}
}
