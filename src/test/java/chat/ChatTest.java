package chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.game2.GameMain;
import app.graphics.FrameArchive;
import app.screen.GameScreen;
import app.ui.friends.FriendCache;
import app.ui.shop.GameUtil;
import game.chat.ChatHistory;
import game.chat.ChatMessage;
import testing.Session.Peer;

/**
 * Chat: the chat screen as the field's chat button and a friend's talk button open it, sending
 * through the stand-in, which relays lines to the roles online; incoming lines (155) in the chat
 * screen and the field's chat panel; the history store.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Rig.SCREEN)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatTest {
	// The chat screen: input row, send button, channel tabs (general, whisper, team, guild, world).
	static final int ROW = 200, SEND = 873, BOTTOM = 587, TABS = 55, GENERAL = 280, TEAM = 518, WORLD = 756;
	private Rig rig;

	@After
	public void stop() throws Exception {
		if (rig != null) rig.close();
	}

	private void open(GameScreen chat) throws InterruptedException {
		GameMain.switchScene(chat);
		rig.frames(2);
	}

	private void say(String text) throws InterruptedException {
		rig.tap(ROW, BOTTOM);
		Rig.type(text);
		rig.tap(SEND, BOTTOM);
	}

	@Test
	public void linesGoToTheMapAndComeBack() throws Exception {
		rig = new Rig();
		try (Peer bran = new Peer(rig.port, "bran", "bran123", "Bran")) {
			bran.send(155, (byte) 1, "早上好", (byte) 0);
			bran.next(155);
			rig.until("Bran's line in the field's panel", () -> rig.shows("『普通』Bran：早上好"));
			// The chat screen's general tab shows the history.
			open(new GameScreen((FrameArchive) null));
			rig.tap(GENERAL, TABS);
			assertEquals(2, count("Bran：早上好"));

			say("hello all");
			DataInputStream line = bran.next(155);
			assertEquals(1, line.readByte());
			assertEquals("Aria", line.readUTF());
			assertEquals(rig.field.sceneController.role.id, line.readInt());
			assertEquals("hello all", line.readUTF());
			rig.until("the line back on the chat screen", () -> count("Aria：hello all") == 2);
			assertFalse("the typed text is gone", rig.shows("Ihello all"));
		}
	}

	@Test
	public void worldLinesCostMoneyAsTheServerQuotes() throws Exception {
		rig = new Rig("chat.world=300");
		try (Peer bran = new Peer(rig.port, "bran", "bran123", "Bran")) {
			open(new GameScreen((FrameArchive) null));
			rig.tap(WORLD, TABS);
			say("sale!");
			rig.until("the price", () -> rig.shows("『世界』发送需消耗300金币确定要发送吗？"));
			rig.tap(420, 372);
			DataInputStream line = bran.next(155);
			assertEquals(32, line.readByte());
			rig.until("the world line", () -> rig.shows("Aria：sale!"));
			assertEquals("world lines are red", 0xFF0000, rig.colour("sale!"));
			// 500 - 300 left: the next one is refused before it is sent.
			say("again");
			rig.until("the shortage", () -> rig.shows("您的金币不足300个，不能使用世界聊天！"));
		}
	}

	@Test
	public void whispersReachTheNamedRoleOnly() throws Exception {
		rig = new Rig();
		try (Peer bran = new Peer(rig.port, "bran", "bran123", "Bran")) {
			// As a friend card's talk button: the whisper tab, the input open for that name.
			open(new GameScreen("Bran"));
			Rig.type("psst");
			rig.tap(SEND, BOTTOM);
			DataInputStream line = bran.next(155);
			assertEquals(2, line.readByte());
			line.readUTF();
			line.readInt();
			assertEquals("psst", line.readUTF());
			rig.until("the whisper on its tab", () -> rig.shows("Aria：psst"));
			assertEquals(0xDA70D6, rig.colour("psst"));

			open(new GameScreen("Nobody"));
			Rig.type("hello?");
			rig.tap(SEND, BOTTOM);
			// in the field's panel and on the whisper tab
			rig.until("the refusal on the whisper tab", () -> count("玩家Nobody不在线！") == 2);
		}
	}

	@Test
	public void tabsFilterTheLinesAndBlockedSendersAreDropped() throws Exception {
		rig = new Rig();
		// Eve stands near enough to join Aria's party.
		try (Peer eve = new Peer(rig.port, "eve", "eve123", "Eve")) {
			eve.send(80, rig.field.sceneController.role.id);
			eve.next(80);
			open(new GameScreen((FrameArchive) null));
			rig.tap(TEAM, TABS);
			eve.send(155, (byte) 1, "n1", (byte) 0);
			eve.send(155, (byte) 4, "t1", (byte) 0);
			rig.until("the team line", () -> rig.shows("『队伍』Eve：t1"));
			assertEquals("the team tab shows the team line", 2, count("Eve：t1"));
			assertEquals("and not the other", 1, count("Eve：n1"));
			assertEquals(0x6A5ACD, rig.colour("t1"));

			// The tab is kept for the next chat screen (the general tab too).
			open(new GameScreen((FrameArchive) null));
			assertEquals(4, GameUtil.defaultHandler.getSecondaryBox().getChannelMask());
			rig.tap(GENERAL, TABS);
			open(new GameScreen((FrameArchive) null));
			assertEquals(1, GameUtil.defaultHandler.getSecondaryBox().getChannelMask());

			// Two phrases switch the test mode (a private file) and are never chat text.
			rig.tap(ROW, BOTTOM);
			Rig.type("open test mode");
			assertTrue(new java.io.File(ysj.main.GameActivity.instance.getFilesDir(), "test.cfg").exists());
			rig.tap(ROW, BOTTOM);
			Rig.type("close test mode");
			assertFalse(new java.io.File(ysj.main.GameActivity.instance.getFilesDir(), "test.cfg").exists());
			rig.frame();
			assertFalse(rig.shows("test mode"));

			// A blocked sender's lines are dropped (the block list as the block dialog fills it).
			FriendCache.putEntry("Eve");
			eve.send(155, (byte) 1, "blocked?", (byte) 0);
			eve.send(155, (byte) 4, "t2", (byte) 0);
			rig.frames(30);
			assertFalse(rig.shows("blocked?"));
			FriendCache.removeEntry("Eve");
		}
	}

	/** Each channel keeps its newest 50 lines, the combined list its newest 100. */
	@Test
	public void historyKeepsTheNewestLines() {
		ChatHistory.initAll();
		for (int i = 0; i < 60; i++) ChatHistory.addToWorld(new ChatMessage(32, "Bran", "w" + i));
		for (int i = 0; i < 60; i++) ChatHistory.addToArea(new ChatMessage(16, "Bran", "a" + i));
		assertEquals(50, ChatHistory.getChannel(32).size());
		assertEquals("w10", ((ChatMessage) ChatHistory.getChannel(32).firstElement()).getBody());
		assertEquals(100, ChatHistory.getChannel(0).size());
		assertEquals("w20", ((ChatMessage) ChatHistory.getChannel(0).firstElement()).getBody());
	}

	private int count(String text) {
		String all = String.join("", rig.texts);
		int n = 0;
		for (int at = all.indexOf(text); at >= 0; at = all.indexOf(text, at + 1)) n++;
		return n;
	}
}
