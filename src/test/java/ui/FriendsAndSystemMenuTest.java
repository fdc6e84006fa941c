package ui;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.activity.reward.ExchangeScreen;
import app.activity.reward.FriendListScreen;
import app.activity.reward.HelpScreen;
import app.team.TeamScreen;
import app.ui.friends.FriendEntry;
import app.ui.pack.ItemPanel;
import game.chat.ChatPanel;
import testing.GameBoot;
import testing.Session.Peer;

/** The friend card (app/ui/friends) and the system menu (app/ui/pack, system, toggle, menu). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Game.SCREEN)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FriendsAndSystemMenuTest {
	private Game game;

	@Before
	public void start() throws Exception {
		game = new Game();
		// the field's chat, where the menu's toggles post their lines
		TeamScreen.chatPanel = new ChatPanel(480, 320, 3);
	}

	@After
	public void stop() throws Exception {
		game.close();
		TeamScreen.chatPanel = null;
	}

	@Test
	public void friendCardShowsAnOnlineFriendAndClosesForAnAbsentOne() throws Exception {
		// tapping a name in the chat opens the card, as CharWidgetGuard does
		game.open(new FriendEntry(text -> { }, "Bran", 300, 200, 20, 1));
		game.until("the notice", () -> game.shows("对象不在线"));
		try (Peer bran = new Peer(game.port, "bran", "bran123", "Bran")) {
			game.open(new FriendEntry(text -> { }, "Bran", 300, 200, 20, 1));
			game.until("Bran's card", () -> game.shows("Bran"));
		}
	}

	@Test
	public void transferToAFriendAsksTheServerAfterTheQuestion() throws Exception {
		game.open(new FriendListScreen());
		game.until("Bran's row", () -> game.shows("Bran"));
		// Transfer, then OK: Bran is offline
		game.until("the question", () -> game.tapShows(664, 141, "身边，需消耗『"));
		game.until("the answer", () -> game.tapShows(419, 372, "好友不在线！"));
	}

	@Test
	public void systemMenuKeepsAChangedSettingOnTheServer() throws Exception {
		game.open(new ItemPanel());
		// the pvp toggle (its line goes to the chat), then help: leaving the menu saves the settings (71)
		game.until("pvp off", () -> game.tapShows(310, 440, "挑战关闭"));
		game.tap(656, 260);
		game.until("the help screen", () -> GameBoot.top() instanceof HelpScreen);
		// friend requests, trade and team stay allowed; pvp (bit 2) is off now
		assertEquals(1 << 1 | 1 << 4 | 1 << 5, savedSettings());
		// pvp on again, then the gift (礼物): the exchange screen opens and the menu saved on leaving
		game.open(new ItemPanel());
		game.until("pvp on", () -> game.tapShows(310, 440, "挑战开启"));
		game.tap(304, 260);
		game.until("the exchange screen", () -> GameBoot.top() instanceof ExchangeScreen);
		assertEquals(1 << 1 | 1 << 2 | 1 << 4 | 1 << 5, savedSettings());
	}

	private int savedSettings() throws Exception {
		// asks the server; the save's own answer ([1]) may come first
		byte[] bytes;
		do {
			game.send(71, new byte[] {0});
			bytes = game.await(71);
		} while (bytes[0] != 0);
		return new DataInputStream(new ByteArrayInputStream(bytes, 1, 4)).readInt();
	}
}
