package field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.game2.GameMain;
import game.autowalk.AutoWalkPacketHandler;
import game.chat.ChatHistory;
import game.chat.ChatMessage;
import testing.GameBoot;
import testing.Session;

/** What the field says: NPC talk and greetings, and the refusals that reach the chat. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = GameBoot.SCREEN)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TalkTest {
	private FieldRig rig;

	@Before
	public void enter() throws Exception {
		rig = new FieldRig();
	}

	@After
	public void leave() throws Exception {
		GameBoot.stop();
	}

	@Test
	public void aTapOnAnNpcWalksThereAndItTalksOrGreets() throws Exception {
		// seed: the shopkeeper (2001) at column 16, row 6 has two lines (130); the elder (2002)
		// at column 20, row 8 only greets (28)
		rig.tap(16, 6);
		assertTrue(rig.run(() -> talking(), 8000));
		assertEquals(1, Math.abs(rig.role.tileX - 16) + Math.abs(rig.role.tileY - 6));
		// each line shows in the box below and in a bubble over the shopkeeper; taps on both move on
		int[] npc = rig.centre(16, 6);
		for (int i = 0; i < 12 && talking(); i++) {
			rig.boot.tap(480, 590);
			rig.boot.tap(npc[0], npc[1] - 100);
			rig.boot.run(200);
		}
		assertTrue(rig.run(() -> GameBoot.top() == rig.screen, 3000));
		rig.tap(20, 8);
		assertTrue(rig.run(() -> chat("你好！"), 10000));
	}

	private static boolean talking() {
		return GameBoot.top().getClass().getSimpleName().equals("MapDataTask");
	}

	@Test
	public void refusalsReachTheChat() throws Exception {
		// seed: Bran stands four cells from Aria; a join (80 [his id], as the actions menu sends it)
		// is refused with code 2
		try (Session.Peer bran = new Session.Peer(rig.boot.port, "bran", "bran123", "Bran")) {
			ByteArrayOutputStream id = new ByteArrayOutputStream();
			new DataOutputStream(id).writeInt(bran.id);
			synchronized (rig.boot.canvas) {
				GameMain.loader.sendBytes((byte) 80, id.toByteArray());
			}
			assertTrue(rig.run(() -> chat("目标不在你的面前！"), 3000));
			assertEquals(null, rig.role.party);
		}
		// auto-walk time used up (146 [0][1]): the VIP offer and a chat line
		synchronized (rig.boot.canvas) {
			new AutoWalkPacketHandler(rig.screen.sidePanel.moreButton.slot).handle(new ByteArrayInputStream(new byte[] { 0, 1 }));
		}
		assertTrue(rig.run(() -> GameBoot.top().getClass().getSimpleName().equals("VipDialog"), 2000));
		assertTrue(chat("自动挂机结束！"));
	}

	private static boolean chat(String body) {
		for (Object m : ChatHistory.getChannel(0)) {
			if (body.equals(((ChatMessage) m).getBody())) return true;
		}
		return false;
	}
}
