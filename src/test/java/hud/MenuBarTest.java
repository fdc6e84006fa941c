package hud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import java.io.DataInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import app.craft.ui.ShopPage;
import app.game3.GameScreen;
import app.team.TeamScreen;
import testing.GameBoot;
import testing.Session.Peer;

/** Job 1: the HUD menu bar above the field's chat panel. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h640dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuBarTest {
	/** The bar's buttons, right to left from the chat panel's right edge, and the dialog's. */
	static final int WRITE = 748, CHAT = 700, TOGGLE = 652, PK = 604, FIFTH = 556, BAR_Y = 509;
	static final int OK = 420, CANCEL = 540, DIALOG_Y = 372;

	@Test
	public void barButtonsWorkOnTheField() throws Exception {
		Game game = new Game().login("knight", "knight123", null);
		GameScreen field = game.field("Cid");
		// Plunder mode: asked, sent (-43), and turned on and off by the server's reply (213).
		game.tap(PK, BAR_Y);
		assertTrue(game.shows("是否开启劫掠模式？"));
		game.tap(OK, DIALOG_Y);
		game.until("plunder on", () -> GameScreen.world.getSelected());
		assertTrue(game.shows("开启劫掠模式"));
		assertEquals(field, GameBoot.top());

		game.tap(PK, BAR_Y);
		assertTrue(game.shows("是否关闭劫掠模式？"));
		game.tap(CANCEL, DIALOG_Y);
		assertEquals(field, GameBoot.top());
		game.tap(PK, BAR_Y);
		game.tap(OK, DIALOG_Y);
		game.until("plunder off", () -> !GameScreen.world.getSelected());
		assertTrue(game.shows("关闭劫掠模式"));

		// The toggle hides the chat panel and shows it again.
		game.tap(TOGGLE, BAR_Y);
		assertFalse(TeamScreen.chatPanel.isVisible());
		game.tap(TOGGLE, BAR_Y);
		assertTrue(TeamScreen.chatPanel.isVisible());

		// Chat opens the chat scene over the field.
		game.tap(CHAT, BAR_Y);
		assertTrue(GameBoot.top() instanceof app.screen.GameScreen);
		engine.SceneManager.switchScene(null);
		assertEquals(field, GameBoot.top());

		// Write asks for a line; /gmorder opens the GM console.
		int views = ysj.main.GameActivity.rootLayout.getChildCount();
		game.tap(WRITE, BAR_Y);
		AlertDialog write = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(write).getView()).setText("/gmorder");
		write.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNotSame(write, ShadowAlertDialog.getLatestAlertDialog());
		// The game's own view stays.
		assertEquals(views, ysj.main.GameActivity.rootLayout.getChildCount());

		// Waiting mail (135) adds the mail button, which opens the mail page.
		game.tap(FIFTH, BAR_Y);
		assertEquals(field, GameBoot.top());
		game.deliver(135, (byte) 2);
		game.frames(2);
		game.tap(FIFTH, BAR_Y);
		assertTrue(GameBoot.top() instanceof ShopPage);
	}

	@Test
	public void teamButtonShowsInAPartyAndLeavesIt() throws Exception {
		Game game = new Game().login("demo", "demo123", null);
		game.field("Aria");
		assertEquals(null, GameScreen.world.party);
		int aria = GameScreen.world.id;
		// A second client: Cid (seed: two cells from Aria) asks to join her (80 [her id]).
		try (Peer cid = new Peer(game.port, "knight", "knight123", "Cid")) {
			cid.send(80, aria);
			game.until("the party", () -> GameScreen.world.party != null);
			// The bar's fifth button is now the team's: it asks, then sends 81 [0][own id].
			game.frames(2);
			game.tap(FIFTH, BAR_Y);
			assertTrue(game.texts.toString(), game.shows("是否退出队伍？"));
			game.tap(OK, DIALOG_Y);
			game.until("out of the party", () -> GameScreen.world.party == null);
			// Aria led it, so it ends: Cid is told that its leader left.
			DataInputStream left = cid.next(81);
			assertEquals(0, left.readByte());
			assertEquals(aria, left.readInt());
			assertEquals(aria, left.readInt());
			assertEquals(0, left.readByte());
			// Out of the party, the fifth place is empty again.
			game.frames(2);
			game.tap(FIFTH, BAR_Y);
			assertFalse(game.shows("是否退出队伍？"));
		}
	}
}
